/*
 * Static helpers that turn second or millisecond counts into clock strings or into strings with
 * Chinese units (时 hour, 分 minute, 秒 second, 天 day), and that format or parse dates with
 * SimpleDateFormat. The counts are split with integer division and remainder. Formatting and
 * parsing failures are caught and replaced with fallbacks: the current time, null, an empty string
 * or a placeholder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    public static final long secondsPerDay = 86400;
    /**
     * Shared formatter that only formatMinuteSecond uses.
     */
    private static SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");

    /**
     * Hours do not wrap. For example, 3725 gives 1 hour, (3725/60)%60 = 2 minutes and 5 seconds,
     * which prints as "01:02:05"; hours above 99 print more digits.
     */
    public static String formatHhMmSs(int totalSeconds) {
        try {
            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            return String.format("%02d", Integer.valueOf(totalSeconds / 3600)) + ":" + String.format("%02d", Integer.valueOf(minutes)) + ":" + String.format("%02d", Integer.valueOf(seconds));
        } catch (Exception e) {
            e.printStackTrace();
            return "--:--:--";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date, String pattern) {
        try {
            // A null pattern defaults to date plus 24-hour time. A null date or an invalid pattern
            // throws inside the try, and the method returns "".
            if (pattern == null) {
                pattern = "yyyy-MM-dd HH:mm:ss";
            }
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            return new SimpleDateFormat(pattern).format(instance.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Whole seconds are kept. For example, 3900 gives "01时05分", 300 gives "05分" and anything under
     * 60 gives "0分". Hours are only shown when nonzero.
     */
    public static String formatHourMinute(long seconds) {
        int totalSeconds = (int) seconds;
        int hours = totalSeconds / 3600;
        String hourText = hours < 10 ? "0" + hours : "" + hours;
        int minutes = (totalSeconds / 60) - (hours * 60);
        String minuteText;
        if (minutes < 10) {
            minuteText = "0" + minutes;
        } else {
            minuteText = "" + minutes;
        }
        return hours > 0 ? hourText + "时" + minuteText + "分" : minutes > 0 ? minuteText + "分" : "0分";
    }

    public static String formatRelativeTime(long timestamp) {
        // Zero or negative timestamps yield an empty string.
        if (timestamp <= 0) {
            return "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        long time = parseDate(String.valueOf(timestamp), "yyyy-MM-dd HH:mm:ss").getTime();
        // Times at or after now give 当前 (current); earlier ones pass the elapsed whole seconds to
        // formatElapsedAgo.
        return time >= currentTimeMillis ? "当前" : formatElapsedAgo((currentTimeMillis - time) / 1000);
    }

    public static String formatHmsWithUnits(double seconds) {
        int totalSeconds = (int) seconds;
        int hours = totalSeconds / 3600;
        String hourText = hours < 10 ? "0" + hours : "" + hours;
        int minutes = (totalSeconds / 60) - (hours * 60);
        String minuteText;
        if (minutes < 10) {
            minuteText = "0" + minutes;
        } else {
            minuteText = "" + minutes;
        }
        // The remaining seconds are taken from the double, so the fraction is cut last. For
        // example, 3725.9 gives 5.9, then 5, so the result is "01时02分05秒".
        int remainingSeconds = (int) ((seconds - (hours * 3600)) - (minutes * 60));
        String secondText;
        if (remainingSeconds < 10) {
            secondText = "0" + remainingSeconds;
        } else {
            secondText = "" + remainingSeconds;
        }
        return hours > 0 ? hourText + "时" + minuteText + "分" + secondText + "秒"
                : minutes > 0 ? minuteText + "分" + secondText + "秒" : secondText + "秒";
    }

    public static String formatElapsedAgo(long seconds) {
        // Months are 30-day blocks of 2592000 seconds. Only the largest nonzero unit is shown, so
        // 90000 gives "1天前".
        long months = seconds / 2592000;
        long days = seconds / secondsPerDay;
        long hours = (seconds % secondsPerDay) / 3600;
        long minutes = (seconds % 3600) / 60;
        long remainingSeconds = seconds % 60;
        return months > 0 ? months + "月前" : days > 0 ? days + "天前" : hours > 0 ? hours + "小时前" : minutes > 0 ? minutes + "分钟前" : remainingSeconds + "秒前";
    }

    public static String formatDurationUnits(long seconds) {
        // Days are unbounded and the other units wrap within them. For example, 90061 gives
        // "1天1小时1分钟1秒", and leading zero units are dropped.
        long hours = (seconds % secondsPerDay) / 3600;
        long minutes = (seconds % 3600) / 60;
        long remainingSeconds = seconds % 60;
        long days = seconds / secondsPerDay;
        return days > 0 ? days + "天" + hours + "小时" + minutes + "分钟" + remainingSeconds + "秒" : hours > 0 ? hours + "小时" + minutes + "分钟" + remainingSeconds + "秒" : minutes > 0 ? minutes + "分钟" + remainingSeconds + "秒" : remainingSeconds + "秒";
    }

    public static String formatMinutesOnly(double seconds) {
        int totalSeconds = (int) seconds;
        String str = "";
        // Negative input returns "". Seconds are dropped and hours are shown only when nonzero, so
        // 3700 gives "1时1分" and 59 gives "0分".
        if (totalSeconds >= 0) {
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds % 3600) / 60;
            if (hours > 0) {
                str = str + hours + "时";
            }
            str = str + minutes + "分";
        }
        return str;
    }

    /**
     * Same arithmetic as formatMinutesOnly, but the caller supplies the unit strings.
     */
    public static String formatMinutesWithUnits(double seconds, String hourUnit, String minuteUnit) {
        String str = "";
        int totalSeconds = (int) seconds;
        if (totalSeconds >= 0) {
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds % 3600) / 60;
            if (hours > 0) {
                str = str + hours + hourUnit;
            }
            str = str + minutes + minuteUnit;
        }
        return str;
    }

    @SuppressLint("SimpleDateFormat")
    public static String now() {
        // Includes milliseconds and the numeric zone offset.
        return formatDate(new Date(), "yyyy-MM-dd HH:mm:ss.SSSZ");
    }

    public static long parseTimeMillis(String text, String pattern, String timeZoneId) {
        // Empty input and any parse failure both return the current time, so callers cannot tell
        // them apart. The zone is set before parsing so the text is read in that zone.
        if (TextUtils.isEmpty(text)) {
            return System.currentTimeMillis();
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            return simpleDateFormat.parse(text).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    public static Date parseDate(String text, String pattern) {
        // Empty input or a failed parse returns null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new Date(new SimpleDateFormat(pattern).parse(text).getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatMediaTime(long millis) {
        String str;
        // Above 1000 ms the seconds are truncated, so 125400 gives "02:05". At or below 1000 they
        // are rounded, so 600 gives "00:01" and 400 gives "00:00".
        if (millis > 1000) {
            return String.format("%02d", Long.valueOf(millis / 60000)) + ":" + String.format("%02d", Long.valueOf((millis % 60000) / 1000));
        }
        long minutes = millis / 60000;
        long round = (long) Math.round(((float) (millis % 60000)) / 1000.0f);
        String minutePrefix = "";
        if (minutes < 10) {
            minutePrefix = minutePrefix + "0";
        }
        String minuteText = minutePrefix + minutes + ":";
        if (round < 10) {
            str = minuteText + "0";
        } else {
            str = minuteText;
        }
        return str + round;
    }

    public static String formatMinuteSecond(long millis) {
        try {
            // The count is formatted as an instant, so minutes wrap at 60. For example, 3725000 ms
            // (62 minutes 5 seconds) gives "02:05".
            return minuteSecondFormat.format(Long.valueOf(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "0:00";
        }
    }

    public static String toChineseNumeral(int number) {
        // Values 2 to 12 map to their numerals; 1 and every other value, including 0 and
        // negatives, give 一 (one).
        String str = "一";
        switch (number) {
            case 2:
                str = "二";
                break;
            case 3:
                str = "三";
                break;
            case 4:
                str = "四";
                break;
            case 5:
                str = "五";
                break;
            case 6:
                str = "六";
                break;
            case 7:
                str = "七";
                break;
            case 8:
                str = "八";
                break;
            case 9:
                str = "九";
                break;
            case 10:
                str = "十";
                break;
            case 11:
                str = "十一";
                break;
            case 12:
                str = "十二";
                break;
        }
        return str;
    }
}
