package unnamed;

import android.util.Log;

public class Logger2 {
    private static final String TAG = "HttpClient";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
