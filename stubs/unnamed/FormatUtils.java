package unnamed;

import java.util.Locale;

/**
 * Stands for the download library's text helpers (no registry serves the library): a byte count in
 * B/KB/MB/GB (steps of 1024) and a progress percentage.
 */
public class FormatUtils {
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public static String formatProgress(float progress) {
        return String.format(Locale.US, "%.1f%%", progress);
    }
}
