/*
 * Holds the app's version name as one compile-time string constant.
 */
package unnamed;

/**
 * 当前版本
 */
public class VersionInfo {
    public static final String VERSION_NAME = "1.4.0.1";
}
