/*
 * Downloads an HLS playlist and its segments to local storage, then rewrites the stored playlist
 * so its segment lines point at the local files. downloadPlaylist saves the playlist to a
 * per-video path and passes completion to PlaylistDownloadCallback. That callback calls
 * parseTsList and then downloadSegment once per entry, and each segment writes its local path onto
 * its shared TsToLocalMap. Once the segments have reported, rewriteLocalPlaylist reads the saved
 * playlist through readFileIfExists and swaps each remote segment line for its local path.
 */
package com.selvirel.sla.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selvirel.sla.model.HLSVideoModel;
import com.selvirel.sla.network.RequestHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.DownloadCallback;
import unnamed.FileCallback;

public class HlsDownloader {


    /**
     * Returns the cached playlist with each mapped segment string replaced by its local path.
     * Entries with an empty local path are skipped, so those keep their remote line. Returns ""
     * when the playlist file is missing or empty, or when the model has no map entries, so callers
     * can treat "" as nothing to write.
     */
    public final static String rewriteLocalPlaylist(HLSVideoModel model) {
        String cachedPlaylist = readFileIfExists(model.getLocalPath());
        if (TextUtils.isEmpty(cachedPlaylist)) {
            return "";
        }
        if (model.getMapList() != null && model.getMapList().size() > 0) {
            for (HLSVideoModel.TsToLocalMap m : model.getMapList()) {
                if (!TextUtils.isEmpty(m.getLocalTs()))
                    cachedPlaylist = cachedPlaylist.replace(m.getTs(), m.getLocalTs());
            }
            return cachedPlaylist;
        }
        return "";
    }

    /**
     * Reads the playlist line by line and keeps only lines that are not tags and that end in
     * ".ts". Each entry gets its position in the list as its index: the lines "#EXTM3U",
     * "#EXTINF:10,", "a.ts", "", "b.ts" give two entries with indexes 0 and 1. A read error is
     * printed and the entries gathered so far are returned, so a missing file gives an empty list.
     */
    public static List<HLSVideoModel.TsToLocalMap> parseTsList(String videoLocalPath) {
        List<HLSVideoModel.TsToLocalMap> tsUrlList = new ArrayList<>();
        try {
            tsUrlList = new ArrayList<>();
            InputStream in = new FileInputStream(new File(videoLocalPath));
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            String str;
            while ((str = r.readLine()) != null) {
                if (str.startsWith("#") || str.length() <= 0) {
                    continue;
                }
                if (str.endsWith(".ts")) {
                    HLSVideoModel.TsToLocalMap model = new HLSVideoModel().new TsToLocalMap();
                    model.setIndex(tsUrlList.size());
                    model.setTs(str);
                    tsUrlList.add(model);


                }
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tsUrlList;
    }


    /**
     * Returns "" rather than null when the file does not exist, so callers can test the result
     * with TextUtils.isEmpty.
     */
    public static final String readFileIfExists(String videoLocalPath) {
        File file = new File(videoLocalPath);
        if (file.exists()) {
            String content = FileUtils.readFileString(videoLocalPath, "");
            return content;
        }
        return "";
    }

    /**
     * Builds the model from the remote url, the local playlist path derived from serverId, and the
     * id, then downloads the playlist to that path. This one model object goes to
     * PlaylistDownloadCallback and later to every SegmentCallback, which update its counts.
     */
    public static final void downloadPlaylist(final Context context, String videoUrl, final String serverId, final FileCallback callback) {
        final String videoLocalPath = FileUtils.getHlsPlaylistPath(serverId);
        final HLSVideoModel model = new HLSVideoModel();
        model.setUrl(videoUrl);
        model.setLocalPath(videoLocalPath);
        model.setVideoId(serverId);
        RequestHelper.downloadFile(context, videoUrl, videoLocalPath, new PlaylistDownloadCallback(videoLocalPath, model, context, serverId, callback));
    }

    /**
     * Saves each segment in a subfolder named by the video id, using a millisecond timestamp plus
     * a random UUID so that names from concurrent downloads do not clash. The local path is set on
     * the map before the request starts, so rewriteLocalPlaylist can read it once the batch
     * finishes.
     */
    public static final void downloadSegment(final Context context, final HLSVideoModel.TsToLocalMap map, String serverVideoId, FileCallback callback) {
        String localHlsDir = FileUtils.getHlsDir();
        final String localPath = localHlsDir + File.separator + serverVideoId + File.separator + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".1";
        map.setLocalTs(localPath);
        RequestHelper.downloadFile(context, map.getTs(), localPath, new DownloadCallback() {

            @Override
            public void onComplete(File file) {
                map.setDownloadSuccess(true);
                if (callback != null) callback.onSuccess(localPath);
            }

            @Override
            public void onMessage(String message) {
                // Deletes any partial file and clears the local path, so rewriteLocalPlaylist
                // leaves this segment's remote line as it is.
                map.setDownloadSuccess(false);
                File file = new File(localPath);
                if (file.exists()) {
                    file.delete();
                }
                map.setLocalTs("");
                if (callback != null) callback.onSuccess(localPath);
            }

            @Override
            public void onProgress(long bytesReceived, long total) {

            }
        });

    }

}
