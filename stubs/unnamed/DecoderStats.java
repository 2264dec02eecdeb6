package unnamed;

/** Stands for ExoPlayer's DecoderCounters (not served); the pieces here only pass it on. */
public final class DecoderStats {
}
