// Replacement for the app's server (which can't be had here): study groups — creating, renaming,
// quitting, the group of the session's user — and the group tasks an owner sets.
package replacement;

import static replacement.ReplacementServer.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Groups live in content "groups" ({id, group_code, group_name, owner, created_at, task_info,
 * target_detail}); a user's group is the user record's group_id.
 */
public class StudyRoutes {
    private final ReplacementServer s;
    private int nextGroup = 101;

    StudyRoutes(ReplacementServer s) {
        this.s = s;
    }

    /** A live session for a user (made with just a nick name when the uuid is new); returns its token. */
    public static String session(ReplacementServer s, String uuid) {
        synchronized (s) {
            s.users.computeIfAbsent(uuid, u -> ReplacementServer.obj("uuid", u, "nick_name", "用户" + u));
            String token = ReplacementServer.newId();
            s.tokens.put(token, uuid);
            return token;
        }
    }

    /** The group record a user is in, or null. */
    public static JsonObject groupOf(ReplacementServer s, String uuid) {
        synchronized (s) {
            return s.find("groups", "id", str(s.users.get(uuid), "group_id"));
        }
    }
}
