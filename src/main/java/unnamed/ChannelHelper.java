package unnamed;

import android.content.Context;

import com.meituan.android.walle.c;

import org.json.JSONObject;

import java.io.File;

/**
 * Reads the channel that packaging wrote into the APK Signing Block (Walle's channel block, JSON
 * with a "channel" key). Null when the APK carries none.
 */
public class ChannelHelper {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static String getChannel(Context context) {
        String json = c.d(new File(context.getApplicationInfo().sourceDir), CHANNEL_BLOCK_ID);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }
}
