package unnamed;

import com.google.android.exoplayer2.source.SequenceableLoader;

/** Stands for ExoPlayer's composite-loader factory (not served): joins several loaders into one. */
public interface MediaSourceFactory {
    SequenceableLoader createMediaSource(SequenceableLoader... loaders);
}
