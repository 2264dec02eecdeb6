/*
 * Computes SHA-512 on top of LongDigest, which supplies the buffering and compression, and exposes
 * the result as 64 bytes. doFinal finishes the hash, writes the eight state words and resets, so
 * one instance can hash one message after another. getEncodedState and the byte-array constructor
 * save and restore an unfinished state.
 */
package unnamed;

import org.spongycastle.crypto.digests.LongDigest;
import org.spongycastle.crypto.util.Pack;
import org.spongycastle.util.Memoable;

public class Sha512Digest extends LongDigest {
    private static final int DIGEST_LENGTH = 64;

    public Sha512Digest() {
        ;
    }

    public Sha512Digest(Sha512Digest t) {
        super(t);
    }

    public Sha512Digest(byte[] encodedState) {
        restoreState(encodedState);
    }

    @Override
    public String getAlgorithmName() {
        return "SHA-512";
    }

    @Override
    public int getDigestSize() {
        return DIGEST_LENGTH;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        // finish must run before packing so that H1 to H8 hold the final state.
        finish();

        // Each state word is written big-endian in 8 bytes, so out needs 64 bytes free from
        // outOff.
        Pack.longToBigEndian(H1, out, outOff + 0);
        Pack.longToBigEndian(H2, out, outOff + 8);
        Pack.longToBigEndian(H3, out, outOff + 16);
        Pack.longToBigEndian(H4, out, outOff + 24);
        Pack.longToBigEndian(H5, out, outOff + 32);
        Pack.longToBigEndian(H6, out, outOff + 40);
        Pack.longToBigEndian(H7, out, outOff + 48);
        Pack.longToBigEndian(H8, out, outOff + 56);

        reset();

        return DIGEST_LENGTH;
    }

    @Override
    public Memoable copy() {
        return new Sha512Digest(this);
    }

    @Override
    public byte[] getEncodedState() {
        // The buffer is sized by getEncodedStateSize and filled by populateState; the byte-array
        // constructor reads this same form back through restoreState.
        byte[] data = new byte[getEncodedStateSize()];
        super.populateState(data);
        return data;
    }

    @Override
    public void reset(Memoable input) {
        // Throws ClassCastException if input is any other Memoable type.
        copyIn((Sha512Digest) input);
    }

    @Override
    public void reset() {
        // Clears the buffered input and counts first, then loads the starting chaining values into
        // H1 to H8.
        super.reset();
        H1 = 0x6a09e667f3bcc908L;
        H2 = 0xbb67ae8584caa73bL;
        H3 = 0x3c6ef372fe94f82bL;
        H4 = 0xa54ff53a5f1d36f1L;
        H5 = 0x510e527fade682d1L;
        H6 = 0x9b05688c2b3e6c1fL;
        H7 = 0x1f83d9abfb41bd6bL;
        H8 = 0x5be0cd19137e2179L;
    }

}
