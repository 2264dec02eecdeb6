/*
 * Wraps the default SharedPreferences in a lazily created singleton: either getInstance creates it
 * once under a class lock, typed getters fall back to defaults, and every write goes through a new
 * editor applied asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.selvirel.sla.MainApplication;

public class PreferencesManager {

    /**
     * Volatile so the unlocked first null check of the double-checked locking never sees a partly
     * constructed instance.
     */
    private static volatile PreferencesManager instance;
    private SharedPreferences preferences;

    private PreferencesManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferencesManager getInstance() {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null)
                    instance = new PreferencesManager(MainApplication.getInstance());
            }
        }
        return instance;
    }

    /**
     * The context only matters on the first call; afterwards the existing instance is returned,
     * and a null context falls back to the application singleton.
     */
    public static PreferencesManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null)
                    instance = new PreferencesManager(context != null ? context.getApplicationContext() : MainApplication.getInstance());
            }
        }
        return instance;
    }

    public void clear2() {
        preferences.edit().clear().apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public Float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public Float getFloat(String key, Float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * Missing int keys read as -1 here, unlike 0 for long and float and false for boolean.
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * An empty stored string counts as absent, so callers get defaultValue for both missing and
     * empty entries.
     */
    public String getString(String key, String defaultValue) {
        String result = preferences.getString(key, defaultValue);
        if (TextUtils.isEmpty(result)) {
            return defaultValue;
        }
        return result;
    }

    /**
     * Splits the stored value on pipes, so a|b|c gives three items and a trailing pipe adds none;
     * a missing or empty value gives null.
     */
    public String[] getStringArray(String key) {
        if (!TextUtils.isEmpty(getString(key, ""))) {
            return getString(key).split("\\|");
        }
        return null;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * apply updates memory at once but writes to disk later without reporting failure, so a read
     * right afterwards already sees the value.
     */
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove2(String key) {
        preferences.edit().remove(key).apply();
    }

}
