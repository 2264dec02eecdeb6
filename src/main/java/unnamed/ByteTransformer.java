package unnamed;

import org.spongycastle.crypto.CipherParameters;

public interface ByteTransformer
{
    /**
     * Takes a CipherParameters, the same type both transform methods return.
     */
    void setParameters(CipherParameters params);

    CipherParameters transform(byte[] in, int inOff, int length);

    CipherParameters transformWithTag(byte[] in, int inOff, int length, int tagLength);
}
