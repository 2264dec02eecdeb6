package unnamed;

import android.content.Context;
import android.util.Log;

import com.selvirel.sla.video.common.cache.VideoCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fills the video cache ahead of playback.
 */
public class VideoCacheHelper {

    private static final String TAG = "VideoCacheHelper";

    /**
     * Downloads an http(s) video into its VideoCache file, unless the cache is off, the file is
     * already there, or the URL is an HLS playlist (its segments would not follow). Blocking: run
     * it off the main thread. A failed download is tried again up to the configured retry count;
     * the file appears only once complete.
     */
    public static void preCache(String url, Context context) {
        VideoCacheConfig config = VideoCache.getInstance().getConfig();
        File file = url == null ? null : VideoCache.getInstance().getCacheFile(url);
        if (file == null || file.exists() || !url.startsWith("http") || url.contains(".m3u8")) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS)
                .build();
        for (int attempt = 0; attempt <= config.getRetryCount(); attempt++) {
            File part = null;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                part = File.createTempFile(file.getName(), ".part", file.getParentFile());
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                if (part.renameTo(file)) {
                    part = null;
                }
                if (config.isDebug()) {
                    Log.d(TAG, "cached " + url + " -> " + file);
                }
                return;
            } catch (IOException e) {
                if (config.isDebug()) {
                    Log.w(TAG, "cache try " + (attempt + 1) + " failed for " + url, e);
                }
            } finally {
                if (part != null) {
                    part.delete();
                }
            }
        }
    }
}
