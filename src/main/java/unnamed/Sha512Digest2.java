package unnamed;

public class Sha512Digest2 extends LongStateDigest {
    private static final int DIGEST_LENGTH = 64;

    public Sha512Digest2() {
        ;
    }

    public Sha512Digest2(Sha512Digest2 t) {
        super(t);
    }

    /**
     * Rebuilds a digest from the bytes produced by getEncodedState.
     */
    public Sha512Digest2(byte[] encodedState) {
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
        // finish must run before packing so that h1 to h8 hold the final state.
        finish();

        // Eight 8-byte words fill 64 bytes starting at outOff, so out needs at least outOff + 64
        // bytes.
        BytePacking.packLong(h1, out, outOff + 0);
        BytePacking.packLong(h2, out, outOff + 8);
        BytePacking.packLong(h3, out, outOff + 16);
        BytePacking.packLong(h4, out, outOff + 24);
        BytePacking.packLong(h5, out, outOff + 32);
        BytePacking.packLong(h6, out, outOff + 40);
        BytePacking.packLong(h7, out, outOff + 48);
        BytePacking.packLong(h8, out, outOff + 56);

        // Resetting lets the same instance hash a new message right after doFinal.
        reset();

        return DIGEST_LENGTH;
    }

    @Override
    public Restorable copy() {
        return new Sha512Digest2(this);
    }

    @Override
    public byte[] getEncodedState() {
        byte[] data = new byte[getEncodedStateSize()];
        super.populateState(data);
        return data;
    }

    @Override
    public void restoreFrom(Restorable input) {
        // Throws ClassCastException if input is any other Restorable type.
        copyIn((Sha512Digest2) input);
    }

    @Override
    public void reset() {
        super.reset();
        // Chaining values reloaded on every reset, after the base state is cleared.
        h1 = 0x6a09e667f3bcc908L;
        h2 = 0xbb67ae8584caa73bL;
        h3 = 0x3c6ef372fe94f82bL;
        h4 = 0xa54ff53a5f1d36f1L;
        h5 = 0x510e527fade682d1L;
        h6 = 0x9b05688c2b3e6c1fL;
        h7 = 0x1f83d9abfb41bd6bL;
        h8 = 0x5be0cd19137e2179L;
    }

}
