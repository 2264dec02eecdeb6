/*
 * Downloads a video described by a JSON "videoInfo" intent extra, saving it under the name "no1".
 * When the download succeeds, the video URL is rewritten to the callback's result and the whole
 * object is stored as JSON in LastVideoCache.
 */
package com.selvirel.sla.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.utils.FileUtils;

import unnamed.FileCallback;
import unnamed.LastVideoCache;

public class VideoMp4CacheService extends IntentService {

    public VideoMp4CacheService() {
        super("VideoMp4CacheService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Service", "Service destroy.....");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            Log.e("Service", "hello service.....");
            // A missing extra makes Gson return null, so videoInfo.getVideo() throws and the catch
            // below logs it.
            String videoInfoStr = intent.getStringExtra("videoInfo");
            Gson gson = new Gson();
            final VideoInfo videoInfo = gson.fromJson(videoInfoStr, VideoInfo.class);
            FileUtils.downloadNamedVideo(this, videoInfo.getVideo().getVideoUrl(), "no1", new FileCallback() {

                @Override
                public void onSuccess(Object data) {
                    Log.e("Service", "Download success.....");
                    // Serializing the updated object keeps the cached entry pointing at the
                    // downloaded copy, not the remote URL.
                    videoInfo.getVideo().setVideoUrl((String) data);
                    LastVideoCache.setLastVideo(gson.toJson(videoInfo));
                }

                @Override
                public void onFailure(Object data) {
                    // Failure only logs, so LastVideoCache keeps its previous entry.
                    Log.e("Service", "Download fail.....");
                }
            });
        } catch (Exception e) {
            Log.e("Service", e.toString());
            Thread.currentThread().interrupt();
        }
    }

}
