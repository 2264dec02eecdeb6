/*
 * Saves and reads one string through PreferencesManager under a single fixed key, so each new
 * value overwrites the last.
 */
package unnamed;

public class LastVideoCache {

    public static String getLastVideo() {
        return PreferencesManager.getInstance().getString("LAST_VIDEO_CACHE");
    }

    public static void setLastVideo(String cache) {
        PreferencesManager.getInstance().putString("LAST_VIDEO_CACHE", cache);
    }
}
