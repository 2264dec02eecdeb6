/*
 * Keeps one process-wide on/off switch in a static field that starts false.
 */
package unnamed;

public class DebugFlags {

    private static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
