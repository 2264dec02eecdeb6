package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.b;
import com.google.android.exoplayer2.audio.c;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.n;

import java.io.IOException;

/**
 * Every method takes a listener and an event time plus event data, and every body is empty. No
 * argument is read and nothing is passed on, so any call returns at once with no effect, whatever
 * values are given, null included.
 */
public final class AnalyticsEventNotifier {

    public static void notifyAudioStreamType(b listender, b.a eventTime, int audioStreamType) {

    }

    public static void notifyPlayerError(b listender, b.a eventTime, ExoPlaybackException error) {

    }

    public static void notifyPlayWhenReadyChanged(b listender, b.a eventTime, boolean playWhenReady, int reason) {

    }

    public static void notifyRepeatModeChanged(b listender, b.a eventTime, int repeatMode) {

    }

    public static void notifySeekStarted(b listender, b.a eventTime) {

    }

    public static void notifyRenderedFirstFrame(b listender, b.a eventTime, Surface output) {

    }

    public static void notifyPlaybackStateChanged(b listender, b.a eventTime, int state) {

    }

    public static void notifyIdle(b listender, b.a eventTime) {

    }

    public static void notifyPlayerReleased(b listender, b.a eventTime) {

    }

    public static void notifyLoadingChanged(b listender, b.a eventTime, boolean isLoading) {

    }

    public static void notifyVideoSizeChanged(b listender, b.a eventTime, int width, int height) {

    }

    public static void notifySuppressionReasonChanged(b listender, b.a eventTime, int suppressionReason) {

    }

    public static void notifyTracksChanged(b listender, b.a eventTime, TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.i trackSelections) {

    }

    public static void notifyDownstreamFormatChanged(b listender, b.a eventTime, n.c mediaLoadData) {

    }

    /**
     * This overload adds rotation and pixel ratio to the width and height form, and it ignores
     * them just the same.
     */
    public static void notifyVideoSizeChangedWithRatio(b listender, b.a eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    public static void notifyVolumeChanged(b listender, b.a eventTime, float volume) {

    }

    public static void notifyAudioDecoderInitialized(b listender, b.a eventTime, c decoderCounters) {

    }

    public static void notifyAudioSessionId(b listender, b.a eventTime, int audioSessionId) {

    }

    public static void notifyAudioUnderrun(b listender, b.a eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    public static void notifyDroppedFrames(b listender, b.a eventTime, int droppedFrames, long elapsedMs, long elapsedSinceLastFeedMs) {

    }

    /**
     * The initialized and released forms take the same trackType and DecoderStats, and neither
     * reads them.
     */
    public static void notifyVideoDecoderInitialized(b listender, b.a eventTime, int trackType, DecoderStats stats) {

    }

    public static void notifyVideoDecoderReleased(b listender, b.a eventTime, int trackType, DecoderStats stats) {

    }

    public static void notifyDecoderInitialized(b listender, b.a eventTime, int trackType, String decoderName, long initializationDurationMs) {

    }

    public static void notifyInputFormatChanged(b listender, b.a eventTime, int trackType, Format format) {

    }

    public static void notifyUpstreamDiscarded(b listender, b.a eventTime, n.c mediaLoadData) {

    }

    public static void notifyMediaPeriodCreated(b listender, b.a eventTime) {

    }

    public static void notifyMediaPeriodReleased(b listender, b.a eventTime) {

    }

    public static void notifyReadingStarted(b listender, b.a eventTime) {

    }

    public static void notifyPlaybackParametersChanged(b listender, b.a eventTime) {

    }

    public static void notifyDrmSessionError(b listender, b.a eventTime, Exception error) {

    }

    public static void notifyDrmKeysRestored(b listender, b.a eventTime) {

    }

    public static void notifyPositionDiscontinuity(b listender, b.a eventTime, int reason, long positionMs) {

    }

    public static void notifySkipSilenceChanged(b listender, b.a eventTime, boolean skipSilence) {

    }

    public static void notifyLoadStarted(b listender, b.a eventTime, n.b loadEventInfo, n.c mediaLoadData) {

    }

    public static void notifyLoadCompleted(b listender, b.a eventTime, n.b loadEventInfo, n.c mediaLoadData) {

    }

    /**
     * The error and wasCanceled arguments are accepted and ignored like all the others.
     */
    public static void notifyLoadError(b listender, b.a eventTime, n.b loadEventInfo, n.c mediaLoadData, IOException error, boolean wasCanceled) {

    }

    public static void notifyLoadCanceled(b listender, b.a eventTime, n.b loadEventInfo, n.c mediaLoadData) {

    }

    public static void notifyShuffleModeChanged(b listender, b.a eventTime, boolean shuffleModeEnabled) {

    }

    public static void notifyDrmSessionAcquired(b listender, b.a eventTime) {

    }

    public static void notifyDrmSessionReleased(b listender, b.a eventTime) {

    }

    public static void notifyMetadataReceived(b listender, b.a eventTime, Metadata metadata) {

    }

    public static void notifyTimelineChanged(b listender, b.a eventTime, PlaybackTimeline timeline) {

    }

}
