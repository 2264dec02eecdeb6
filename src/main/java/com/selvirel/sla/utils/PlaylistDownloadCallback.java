/*
 * Handles the result of the playlist download. On completion it parses the saved playlist, stores
 * the segment list and its count on the shared model, and starts one segment download per entry.
 * An error message is passed to the caller's FileCallback. SegmentCallback reads the public fields
 * to reach the model and that caller callback.
 */
package com.selvirel.sla.utils;

import android.content.Context;

import com.selvirel.sla.model.HLSVideoModel;

import java.io.File;
import java.util.List;

import unnamed.DownloadCallback;
import unnamed.FileCallback;

 class PlaylistDownloadCallback extends DownloadCallback {
    public final String localPath;
    public final HLSVideoModel model;
    public final Context context;
    public final String videoId;
    public final FileCallback callback;

    public PlaylistDownloadCallback(String localPath, HLSVideoModel model, Context context, String videoId, FileCallback callback) {
        this.localPath = localPath;
        this.model = model;
        this.context = context;
        this.videoId = videoId;
        this.callback = callback;

    }

    @Override
    public void onProgress(long bytesReceived, long total) {

    }

    @Override
    public void onMessage(String message) {
        // The playlist itself could not be downloaded.
        if (callback != null)
            callback.onFailure(message);
    }

    @Override
    public void onComplete(File file) {
        List<HLSVideoModel.TsToLocalMap> tsUrlList = HlsDownloader.parseTsList(localPath);
        // If the playlist has no .ts lines, nothing is downloaded and the failure is reported.
        if (tsUrlList.size() > 0) {
            // The expected segment count is stored before any segment download starts, because
            // SegmentCallback compares its running count against this value.
            model.setMapSize(tsUrlList.size());
            model.setMapList(tsUrlList);
            for (int i = 0; i < tsUrlList.size(); i++) {
                final HLSVideoModel.TsToLocalMap map = tsUrlList.get(i);
                // Each segment gets its own SegmentCallback, but all of them point back to this
                // object and so update one shared model.
                HlsDownloader.downloadSegment(context, map, videoId, new SegmentCallback(this));
            }
        } else if (callback != null) {
            callback.onFailure(model);
        }

    }
}
