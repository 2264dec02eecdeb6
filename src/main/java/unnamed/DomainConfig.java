package unnamed;

/**
 * Build-wide switches of the app: isDebug shows the debug rows in Settings; whiteListHosts
 * ("|"-separated) are the hosts whose web pages may use the JS bridge.
 */
public class DomainConfig {
    public static boolean isDebug = false;
    /** The beauty level chosen for recording (the beauty/filter dialog checks it). */
    public static com.selvirel.sla.record.BeautyLevel beautyLevel = com.selvirel.sla.record.BeautyLevel.BEAUTY_LEVEL_ZERO;
    public static String whiteListHosts = "h5.app.example|h5.lessons.example|www.app.example|www.lessons.example";
}
