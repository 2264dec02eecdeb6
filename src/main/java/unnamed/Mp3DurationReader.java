/*
 * Reads an MP3 file's duration through MediaExtractor, and returns 0 for a missing file, a non-MP3
 * extension or an IOException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.utils.FileUtils;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.IOException;

public class Mp3DurationReader {
    private static final String TAG = "ol1";

    /**
     * Returns the duration of an existing MP3 file in milliseconds, or 0.
     */
    public static long getDuration(String filePath) {
        long duration = 0;
        MediaExtractor mex=null;
        try {
            if (!FileUtils.isFileExists(filePath)) return duration;
            // Only the path suffix is checked, not the file contents.
            if (!filePath.endsWith(RecordConfig.RecordFormat.MP3.getExtension())) return duration;

            mex = new MediaExtractor();
            mex.setDataSource(filePath);

            MediaFormat mf = mex.getTrackFormat(0);
            // KEY_DURATION is in microseconds, so 5,500,000 becomes 5500 ms; only track 0 is read.
            duration = mf.getLong(MediaFormat.KEY_DURATION) / 1000;
        } catch (IOException e) {
            Logger.g(e, TAG, e.getMessage());
        } finally {
            // This also runs on the early returns, but mex is still null at that point.
            if (mex != null) mex.release();
        }
        return duration;
    }
}
