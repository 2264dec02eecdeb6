/*
 * Wraps a Skein engine behind a digest-style interface plus Memoable, forwarding updates,
 * finalisation and resets to it. The constructor initialises the engine with null parameters, so a
 * new digest can be used at once; initParams can re-initialise it with Skein parameters. copy and
 * reset(Memoable) copy engine state between instances, so a partly hashed state can be saved and
 * restored.
 */
package unnamed;

import org.spongycastle.util.Memoable;

/**
 * Skein digest backed by a Skein engine.
 */
public class SkeinDigest
        implements Countable, Memoable {
    public static final int BITS_256 = 256;
    public static final int BITS_512 = 512;
    public static final int BITS_1024 = 1024;

    private org.spongycastle.crypto.digests.SkeinEngine engine;

    public SkeinDigest(int stateSizeBits, int digestSizeBits) {
        engine = new org.spongycastle.crypto.digests.SkeinEngine(stateSizeBits, digestSizeBits);
        initParams(null);
    }

    /**
     * return the algorithm name
     *
     * @return the algorithm name
     */
    @Override
    public String getAlgorithmName() {
        // The engine reports sizes in bytes, so SkeinDigest(512, 256) is named Skein-512-256.
        return "Skein-" + (engine.getBlockSize() * 8) + "-" + (engine.getOutputSize() * 8);
    }

    @Override
    public int doFinal(byte[] out, int outOffset) {
        return engine.doFinal(out, outOffset);
    }

    @Override
    public void update(byte in) {
        engine.update(in);
    }

    @Override
    public Memoable copy() {
        return new SkeinDigest(this);
    }

    public SkeinDigest(SkeinDigest digest) {
        this.engine = new org.spongycastle.crypto.digests.SkeinEngine(digest.engine);
    }

    /**
     * Initialises the underlying engine with the given parameters.
     */
    public void initParams(org.spongycastle.crypto.params.SkeinParameters params) {
        engine.init(params);
    }

    @Override
    public void reset(Memoable that) {
        // The argument must be a SkeinDigest, or the cast throws ClassCastException.
        SkeinDigest digest = (SkeinDigest) that;
        engine.reset(digest.engine);
    }

    @Override
    public int count() {
        // The engine's block size in bytes, for example 64 for a 512-bit state.
        return engine.getBlockSize();
    }

    @Override
    public int getDigestSize() {
        return engine.getOutputSize();
    }

    @Override
    public void reset() {
        engine.reset();
    }

    @Override
    public void update(byte[] inBytes, int inOff, int len) {
        engine.update(inBytes, inOff, len);
    }

}
