// Replacement for the app's server: the test side of its releases. A test publishes a newer
// release, which /versionControl/checkUpdate then offers and /media/apk/ serves.
package replacement;

public final class Releases {
    private Releases() {
    }

    /** Makes version the latest release; force: the app must update (res 2). */
    public static void publish(ReplacementServer server, String version, boolean force) {
        synchronized (server) {
            var latest = server.content.getAsJsonObject("latest_version");
            latest.addProperty("version", version);
            latest.addProperty("force", force);
        }
    }
}
