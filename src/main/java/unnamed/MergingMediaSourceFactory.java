/*
 * Factory that wraps all given loaders in one MergingMediaSource, passing the array through as
 * given.
 */
package unnamed;

import com.google.android.exoplayer2.source.SequenceableLoader;

public final class MergingMediaSourceFactory implements MediaSourceFactory {
    @Override // unnamed.MediaSourceFactory
    public SequenceableLoader createMediaSource(SequenceableLoader... loaders) {
        return new MergingMediaSource(loaders);
    }
}
