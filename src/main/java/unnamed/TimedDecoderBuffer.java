/*
 * ExoPlayer decoder input buffer that also carries a public long timeUs.
 */
package unnamed;

public final class TimedDecoderBuffer extends com.google.android.exoplayer2.decoder.DecoderInputBuffer {
    public long timeUs;

    public TimedDecoderBuffer() {
        super(1);
    }
}
