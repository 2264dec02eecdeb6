// Replacement for the app's server (which can't be had here): what Settings reaches — the
// notification choice, the version check and the APK it offers.
package replacement;

import static replacement.ReplacementServer.obj;

import java.util.Arrays;

/**
 * The latest release is content "latest_version" {version, description, force}: res 0 when the
 * app's version is that one or newer, 2 when force, else 1; panda_uri is the APK under /media.
 * setNotices keeps the user's choice (reminders) in the user record as "notices"; the app sends it
 * logged out too, and then it is taken with no user to keep it for.
 */
class SettingsRoutes {
    private final ReplacementServer s;

    SettingsRoutes(ReplacementServer s) {
        this.s = s;
        s.route("GET", "/versionControl/checkUpdate", false, this::checkUpdate);
        s.route("POST", "/message/setNotices", false, this::setNotices);
    }

    private Object checkUpdate(Call c) {
        var latest = s.content.getAsJsonObject("latest_version");
        String version = c.need("version");
        int res = compare(version, ReplacementServer.str(latest, "version")) >= 0 ? 0
                : latest.get("force").getAsBoolean() ? 2 : 1;
        return obj("res", res, "description", ReplacementServer.str(latest, "description"),
                "panda_uri", res == 0 ? "" : s.origin + "/media/apk/sla-" + ReplacementServer.str(latest, "version") + ".apk",
                "uri", "");
    }

    /** Compares dotted versions part by part as numbers. */
    static int compare(String a, String b) {
        int[] x = Arrays.stream(a.split("\\.")).mapToInt(Integer::parseInt).toArray();
        int[] y = Arrays.stream(b.split("\\.")).mapToInt(Integer::parseInt).toArray();
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? x[i] : 0, i < y.length ? y[i] : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private Object setNotices(Call c) {
        var notices = com.google.gson.JsonParser.parseString(c.need("notices")).getAsJsonObject();
        if (c.user != null) {
            c.user.add("notices", notices);
        }
        return null;
    }
}
