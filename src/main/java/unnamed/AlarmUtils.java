/*
 * Wraps AlarmManager scheduling so callers get the strongest call the running API level offers and
 * fall back to an older call otherwise. Each method checks Build.VERSION.SDK_INT once and picks a
 * single AlarmManager call. setAlarmClock and setExactAllowWhileIdle both fall back to
 * setExactCompat, so the KitKat check lives in one place.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

public final class AlarmUtils {

    private AlarmUtils() {}

    public static void setAlarmClock(@NonNull AlarmManager am,
                                     long triggerAtMillis,
                                     @NonNull PendingIntent showIntent,
                                     @NonNull PendingIntent operation) {
        // From Lollipop the alarm is set as an alarm clock, with showIntent attached through
        // AlarmClockInfo.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            am.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAtMillis, showIntent),
                    operation);
        } else {
            // Before Lollipop showIntent is not used, and the alarm becomes an exact RTC_WAKEUP
            // alarm at the same time.
            setExactCompat(am, AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        }
    }

    public static void setAllowWhileIdle(@NonNull AlarmManager am, int type, long triggerAtMillis,
                                         @NonNull PendingIntent operation) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            am.setAndAllowWhileIdle(type, triggerAtMillis, operation);
        } else {
            // Before Marshmallow there is no idle exemption, so a plain set with the same type and
            // time is used.
            am.set(type, triggerAtMillis, operation);
        }
    }

    public static void setExactCompat(@NonNull AlarmManager am, int type, long triggerAtMillis,
                                      @NonNull PendingIntent operation) {
        // From KitKat plain set may be deferred and batched, so setExact is needed for an exact
        // time; on older levels set itself is exact.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            am.setExact(type, triggerAtMillis, operation);
        } else {
            am.set(type, triggerAtMillis, operation);
        }
    }

    public static void setExactAllowWhileIdle(@NonNull AlarmManager am, int type,
                                              long triggerAtMillis, @NonNull PendingIntent operation) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
        } else {
            // Below Marshmallow this falls to setExactCompat. On API 21, for example, that means
            // setExact, and on API 18 it means set.
            setExactCompat(am, type, triggerAtMillis, operation);
        }
    }
}
