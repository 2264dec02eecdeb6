/*
 * Static methods, one per playback event, each taking an AnalyticsListener, the EventTime of the
 * event and that event's details, such as state or mode codes, sizes, formats, load information,
 * metadata or errors. The parameter lists mirror the event: simple state changes carry one value,
 * loads carry LoadEventInfo with MediaLoadData, and errors carry the exception. As written, every
 * method body is empty, so a call returns at once and leaves the listener and all arguments
 * untouched.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class AnalyticsEventNotifier {

    public static void notifyAudioStreamType(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int audioStreamType) {

    }

    public static void notifyPlayerError(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {

    }

    public static void notifyPlayWhenReadyChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int reason) {

    }

    public static void notifyRepeatModeChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int repeatMode) {

    }

    public static void notifySeekStarted(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyRenderedFirstFrame(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, Surface output) {

    }

    public static void notifyPlaybackStateChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int state) {

    }

    public static void notifyIdle(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyPlayerReleased(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyLoadingChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, boolean isLoading) {

    }

    public static void notifyVideoSizeChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int width, int height) {

    }

    public static void notifySuppressionReasonChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int suppressionReason) {

    }

    public static void notifyTracksChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    public static void notifyDownstreamFormatChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    public static void notifyVideoSizeChangedWithRatio(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    public static void notifyVolumeChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, float volume) {

    }

    public static void notifyAudioDecoderInitialized(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, AudioAttributes decoderCounters) {

    }

    public static void notifyAudioSessionId(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int audioSessionId) {

    }

    public static void notifyAudioUnderrun(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    public static void notifyDroppedFrames(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs, long elapsedSinceLastFeedMs) {

    }

    /**
     * DecoderStats is not imported, so it resolves to a type in this package rather than an
     * ExoPlayer class; the same holds for PlaybackTimeline below.
     */
    public static void notifyVideoDecoderInitialized(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int trackType, DecoderStats stats) {

    }

    public static void notifyVideoDecoderReleased(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int trackType, DecoderStats stats) {

    }

    public static void notifyDecoderInitialized(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {

    }

    public static void notifyInputFormatChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int trackType, Format format) {

    }

    public static void notifyUpstreamDiscarded(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    public static void notifyMediaPeriodCreated(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyMediaPeriodReleased(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyReadingStarted(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyPlaybackParametersChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyDrmSessionError(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, Exception error) {

    }

    public static void notifyDrmKeysRestored(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyPositionDiscontinuity(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, int reason, long positionMs) {

    }

    public static void notifySkipSilenceChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, boolean skipSilence) {

    }

    public static void notifyLoadStarted(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    public static void notifyLoadCompleted(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    /**
     * The IOException and the wasCanceled flag arrive together, so one call carries both the error
     * and whether the load was canceled.
     */
    public static void notifyLoadError(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {

    }

    public static void notifyLoadCanceled(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    public static void notifyShuffleModeChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled) {

    }

    public static void notifyDrmSessionAcquired(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyDrmSessionReleased(AnalyticsListener listender, AnalyticsListener.EventTime eventTime) {

    }

    public static void notifyMetadataReceived(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, Metadata metadata) {

    }

    /**
     * The timeline argument is this package's PlaybackTimeline type, not an ExoPlayer timeline
     * class.
     */
    public static void notifyTimelineChanged(AnalyticsListener listender, AnalyticsListener.EventTime eventTime, PlaybackTimeline timeline) {

    }

}
