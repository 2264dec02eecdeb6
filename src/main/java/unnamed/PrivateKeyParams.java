/*
 * Holds the matrices, vectors, vi array and layers of a private key, and passes the superclass a
 * size derived from vi.
 */
package unnamed;

import org.spongycastle.pqc.crypto.rainbow.Layer;

public class PrivateKeyParams
    extends IndexedRequest
{
    private short[][] matrix1;
    private short[] vector1;
    private short[][] matrix2;
    private short[] vector2;
    private int[] vi;
    private Layer[] layers;

    public PrivateKeyParams(short[][] matrix1, short[] vector1, short[][] matrix2, short[] vector2, int[] vi, Layer[] layers)
    {
        // Example: vi {3, 6, 10} passes 10 - 3 = 7; an empty vi throws
        // ArrayIndexOutOfBoundsException.
        super(true, vi[vi.length - 1] - vi[0]);
        this.matrix1 = matrix1;
        this.vector1 = vector1;
        this.matrix2 = matrix2;
        this.vector2 = vector2;
        this.vi = vi;
        this.layers = layers;
    }

    /**
     * These getters return the stored arrays without copying.
     */
    public short[] getVector1()
    {
        return vector1;
    }

    public short[] getVector2() {
        return vector2;
    }

    public short[][] getMatrix1() {
        return matrix1;
    }

    public short[][] getMatrix2() {
        return matrix2;
    }

    public Layer[] getLayers() {
        return layers;
    }

    public int[] getVi() {
        return vi;
    }
}
