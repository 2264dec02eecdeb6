// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves here: only
// the members this app calls; playback itself is handed to android.media.MediaPlayer.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.audio.AudioAttributes;

/**
 * Analytics events of a player.
 */
public interface AnalyticsListener {

    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
    }
}
