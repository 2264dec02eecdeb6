package unnamed;

/** Stands for ExoPlayer's Timeline (not served); the pieces here only pass it on. */
public final class PlaybackTimeline {
}
