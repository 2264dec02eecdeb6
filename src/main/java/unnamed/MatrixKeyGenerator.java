package unnamed;

import org.spongycastle.crypto.AsymmetricCipherKeyPair;

import java.security.SecureRandom;

/**
 * Builds a key pair. A random invertible map (matrixA, vectorB) is applied to the outputs and
 * another (matrixC, vectorD) to all variables. Both wrap randomly drawn layers, and the
 * composition becomes the public quadratic system.
 */
public class MatrixKeyGenerator
    implements KeyGenerator
{
    private KeyGenParams params;
    private SecureRandom random;
    private int[] layerSizes;
    private int layerCount;
    private short[][] packedSymmetric;
    private Layer2[] layers;
    private short[][] accMatrix;
    private short[] accVector;
    private short[][] matrixA;
    private short[] vectorB;
    private short[][] matrixC;
    private short[] vectorD;
    private short[][] matrixAInv;
    private short[][] matrixCInv;
    private boolean initialized = false;

    // packs the upper triangle of each coefficient matrix into one row
    private void packSymmetric(
            short[][][] coeffs)
    {
        int layers = coeffs.length;
        int vars = coeffs[0].length;

        // Upper triangle including the diagonal. For vars = 3 the row has 6 entries, ordered
        // (0,0),(0,1),(0,2),(1,1),(1,2),(2,2).
        packedSymmetric = new short[layers][(vars + 1) * vars / 2];

        for (int z = 0; z < layers; z++)
        {
            int pos = 0;
            for (int i = 0; i < vars; i++)
            {
                for (int j = i; j < vars; j++)
                {
                    if (j == i)
                    {
                        packedSymmetric[z][pos] = coeffs[z][i][j];
                    }
                    else
                    {
                        // x_i*x_j and x_j*x_i are the same monomial, so both coefficients are
                        // summed into one entry.
                        packedSymmetric[z][pos] = GfArithmetic.add(coeffs[z][i][j], coeffs[z][j][i]); // fold the lower triangle into the upper one
                    }
                    pos++;
                }
            }
        }
    }

    private void computeBlocks()
    {
        MatrixOps mops = new MatrixOps();
        // Number of equations. For layerSizes {10, 20, 30} this gives 20 equations over 30
        // variables.
        int vars = layerSizes[layerSizes.length - 1] - layerSizes[0];
        int totalVars = layerSizes[layerSizes.length - 1];
        short[][][] cc = new short[vars][totalVars][totalVars]; // quadratic coefficients per equation
        accMatrix = new short[vars][totalVars];
        accVector = new short[vars];
        short[] temp = new short[totalVars]; // temp row for matrix muls

        int rowIdx = 0;
        for (int layIdx = 0; layIdx < layers.length; layIdx++)
        {
            short[][][] F1P = layers[layIdx].getMixedCoefficients();
            short[][][] F2P = layers[layIdx].getVinegarCoefficients();
            short[][] F3P = layers[layIdx].getLinearCoefficients();
            short[] vec = layers[layIdx].getConstants();

            // This layer's oil variables sit after its nVi vinegar variables, hence matrixC[i +
            // nVi] for oil and matrixC[j] for vinegar.
            int nOi = F1P[0].length; // Oi vars
            int nVi = F2P[0].length; // Vi vars

            for (int l = 0; l < nOi; l++) // system rows
            {
                for (int i = 0; i < nOi; i++) // cross vars
                {
                    for (int j = 0; j < nVi; j++)
                    {
                        short t = F1P[l][i][j];
                        // Each term F*(C_i·x + d_i)(C_j·x + d_j) expands into a quadratic outer
                        // product, two linear cross terms and a constant. temp is rescaled in
                        // place, so the outer product must be taken before temp is multiplied by
                        // vectorD[j].
                        temp = mops.scaleVector(t, matrixC[i + nVi]); // scale row of matrixC
                        cc[rowIdx + l] = mops.addMatrices(cc[rowIdx + l], mops.outerProduct(temp, matrixC[j]));
                        temp = mops.scaleVector(vectorD[j], temp); // * vector value
                        accMatrix[rowIdx + l] = mops.addVectors(temp, accMatrix[rowIdx + l]); // accumulate linear part

                        temp = mops.scaleVector(F1P[l][i][j], matrixC[j]);
                        temp = mops.scaleVector(vectorD[i + nVi], temp);
                        accMatrix[rowIdx + l] = mops.addVectors(temp, accMatrix[rowIdx + l]);

                        t = GfArithmetic.multiply(F1P[l][i][j], vectorD[i + nVi]);
                        t = GfArithmetic.multiply(t, vectorD[j]);
                        accVector[rowIdx + l] = GfArithmetic.add(accVector[rowIdx + l], t); // accumulate scalar
                    }
                }

                for (int i = 0; i < nVi; i++)
                {
                    for (int j = 0; j < nVi; j++)
                    {
                        temp = mops.scaleVector(F2P[l][i][j], matrixC[i]);
                        cc[rowIdx + l] = mops.addMatrices(cc[rowIdx + l], mops.outerProduct(temp, matrixC[j]));
                        temp = mops.scaleVector(vectorD[j], temp);
                        accMatrix[rowIdx + l] = mops.addVectors(temp, accMatrix[rowIdx + l]);

                        temp = mops.scaleVector(F2P[l][i][j], matrixC[j]);
                        temp = mops.scaleVector(vectorD[i], temp);
                        accMatrix[rowIdx + l] = mops.addVectors(temp, accMatrix[rowIdx + l]);

                        short t = GfArithmetic.multiply(F2P[l][i][j], vectorD[i]);
                        t = GfArithmetic.multiply(t, vectorD[j]);
                        accVector[rowIdx + l] = GfArithmetic.add(accVector[rowIdx + l], t);
                    }
                }

                for (int j = 0; j < nOi + nVi; j++) // linear terms
                {
                    temp = mops.scaleVector(F3P[l][j], matrixC[j]);
                    accMatrix[rowIdx + l] = mops.addVectors(temp, accMatrix[rowIdx + l]);

                    accVector[rowIdx + l] = GfArithmetic.add(accVector[rowIdx + l], GfArithmetic.multiply(F3P[l][j], vectorD[j]));
                }

                accVector[rowIdx + l] = GfArithmetic.add(accVector[rowIdx + l], vec[l]); // add const
            }

            // Central equations are stacked layer after layer. Across all layers the oil counts
            // must add up to vars, or rows will be missed or overrun.
            rowIdx += nOi; // next layer
        }

        short[][][] fcc = new short[vars][totalVars][totalVars];
        short[][] facc = new short[vars][totalVars];
        short[] faccv = new short[vars];
        for (int i = 0; i < vars; i++)
        {
            // Mixes the rows by matrixA and then adds vectorB, giving outputs = A·F(C·x + d) + b.
            for (int j = 0; j < matrixA.length; j++)
            {
                fcc[i] = mops.addMatrices(fcc[i], mops.scaleMatrix(matrixA[i][j], cc[j]));
                facc[i] = mops.addVectors(facc[i], mops.scaleVector(matrixA[i][j], accMatrix[j]));
                faccv[i] = GfArithmetic.add(faccv[i], GfArithmetic.multiply(matrixA[i][j], accVector[j]));
            }
            faccv[i] = GfArithmetic.add(faccv[i], vectorB[i]);
        }

        accMatrix = facc;
        accVector = faccv;
        packSymmetric(fcc);
    }

    private void createLayers()
    {
        // build layers
        layers = new Layer2[layerCount];
        for (int i = 0; i < layerCount; i++)
        {
            // Layer i spans layerSizes[i] to layerSizes[i + 1], so layerSizes needs layerCount + 1
            // entries.
            layers[i] = new Layer2(layerSizes[i], layerSizes[i + 1], random);
        }
    }

    private void generateMatrixA()
    {
        int vars = layerSizes[layerSizes.length - 1] - layerSizes[0];
        matrixA = new short[vars][vars];
        matrixAInv = null;
        MatrixOps mops = new MatrixOps();
        // Draws again until invert yields a non-null result, so matrixAInv is never null after
        // this loop.
        while (matrixAInv == null)
        {
            for (int i = 0; i < vars; i++)
            {
                for (int j = 0; j < vars; j++)
                {
                    // Keeps each entry in 0..255.
                    matrixA[i][j] = (short)(random.nextInt() & 0xff);
                }
            }
            matrixAInv = mops.invert(matrixA);
        }

        vectorB = new short[vars];
        for (int i = 0; i < vars; i++)
        {
            vectorB[i] = (short)(random.nextInt() & 0xff);
        }
    }

    private void generateMatrixC()
    {
        int outVars = layerSizes[layerSizes.length - 1]; // output vars = all vars
        matrixC = new short[outVars][outVars];
        matrixCInv = null;

        MatrixOps mops = new MatrixOps();
        while (matrixCInv == null)
        {
            for (int i = 0; i < outVars; i++)
            {
                for (int j = 0; j < outVars; j++)
                {
                    matrixC[i][j] = (short)(random.nextInt() & 0xff);
                }
            }
            matrixCInv = mops.invert(matrixC);
        }

        vectorD = new short[outVars];
        for (int i = 0; i < outVars; i++)
        {
            vectorD[i] = (short)(random.nextInt() & 0xff);
        }
    }

    private void initDefault()
    {
        initParams(new KeyGenParams(new SecureRandom(), new RainbowLayers()));
    }

    private void generateKeys()
    {
        // Order matters. computeBlocks reads matrixA, vectorB, matrixC, vectorD and layers, so all
        // of them must be built first.
        generateMatrixA();
        generateMatrixC();
        createLayers();
        computeBlocks();
    }

    @Override
    public AsymmetricCipherKeyPair generateKeyPair()
    {
        return buildKeyPair();
    }

    // Sets up parameters and variables.
    @Override
    public void initialize(KeyParams t)
    {
        initParams(t);
    }

    /*
     * build a key pair.
     */
    public AsymmetricCipherKeyPair buildKeyPair()
    {
        // Falls back to a fresh SecureRandom and RainbowLayers when initialize was never called.
        if (!initialized)
        {
            initDefault();
        }

        // Every call allocates new arrays, so a pair returned earlier is not altered by a later
        // call.
        generateKeys();

        PrivateKeyParams privKey = new PrivateKeyParams(matrixAInv, vectorB, matrixCInv, vectorD, layerSizes, layers);
        // The first argument is the number of public equations, the same value as vars in
        // computeBlocks.
        PublicKeyParams pubKey = new PublicKeyParams(layerSizes[layerSizes.length - 1] - layerSizes[0], packedSymmetric, accMatrix, accVector);

        return new AsymmetricCipherKeyPair(pubKey, privKey);
    }

    /*
     * initialise the key generator.
     */
    public void initParams(KeyParams t)
    {
        // Throws ClassCastException unless t is a KeyGenParams.
        this.params = (KeyGenParams)t;
        this.random = params.getRandom();
        this.layerSizes = params.getParameters().getLayers();
        this.layerCount = params.getParameters().getLayerCount();

        this.initialized = true;
    }
}
