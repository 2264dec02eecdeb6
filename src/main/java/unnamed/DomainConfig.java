package unnamed;

/**
 * Build-wide switches of the app: isDebug shows the debug rows in Settings; whiteListHosts
 * ("|"-separated) are the hosts whose web pages may use the JS bridge.
 */
public class DomainConfig {
    public static boolean isDebug = false;
    public static String whiteListHosts = "h5.app.example|h5.lessons.example|www.app.example|www.lessons.example";
}
