/*
 * Tallies segment results on the shared model. A success raises the downloaded count, and a
 * failure lowers the expected total, so both paths reach the same equality test. When the test
 * passes, the caller is told through the callback held by PlaylistDownloadCallback.
 */
package com.selvirel.sla.utils;

import android.text.TextUtils;

import com.selvirel.sla.model.HLSVideoModel;

import unnamed.FileCallback;

 class SegmentCallback extends FileCallback {
    public final PlaylistDownloadCallback playlistCallback;

    public SegmentCallback(PlaylistDownloadCallback playlistCallback) {
        this.playlistCallback = playlistCallback;
    }

    @Override
    public void onSuccess(Object body) {
        // Example: with mapSize 3, two successes and one failure leave downloadSize 2 and mapSize
        // 2, which sets off the rewrite on whichever report comes last.
        playlistCallback.model.setDownloadSize(playlistCallback.model.getDownloadSize() + 1);
        finishIfComplete();
    }

    /** Once every expected segment is in, writes the rewritten playlist and reports the model. */
    private void finishIfComplete() {
        if (playlistCallback.model.getDownloadSize() == playlistCallback.model.getMapSize()) {
            String rewriteString = HlsDownloader.rewriteLocalPlaylist(playlistCallback.model);
            // When rewriteLocalPlaylist returns "", nothing is written and the caller's callback
            // is not invoked.
            if (!TextUtils.isEmpty(rewriteString)) {
                FileUtils.writeStringToFile(playlistCallback.model.getLocalPath(), rewriteString);
                if (playlistCallback.callback != null)
                    playlistCallback.callback.onSuccess(playlistCallback.model);
            }
        }
    }

    @Override
    public void onFailure(Object error) {
        playlistCallback.model.setMapSize(playlistCallback.model.getMapSize() - 1);
        finishIfComplete();
    }
};
