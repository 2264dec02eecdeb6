/*
 * Cipher parameters bundling a key, a length, a data array and an optional extra array, exposed
 * only through getters.
 */
package unnamed;

import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.params.KeyParameter;

public class EncodedBlock implements CipherParameters {
    private KeyParameter key;
    private int length;
    private byte[] data;
    private byte[] extra;

    public byte[] getExtra() {
        return extra;
    }

    public KeyParameter getKey() {
        return key;
    }

    public int getLength() {
        return length;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Leaves extra as null, so callers of getExtra must handle null. The length is stored as given
     * and is not checked against data.length.
     */
    public EncodedBlock(KeyParameter key, int length, byte[] data) {
        this(key,length,data, null);
    }

    public EncodedBlock(KeyParameter key, int length, byte[] data, byte[] extra) {
        this.key = key;
        this.data = data;
        this.length = length;
        this.extra = extra;
    }
}
