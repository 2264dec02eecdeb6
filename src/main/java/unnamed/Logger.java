/*
 * Writes debug lines to the Android log under the tag HttpClient.
 */
package unnamed;

import android.util.Log;

public class Logger {
    private static final String TAG = "HttpClient";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
