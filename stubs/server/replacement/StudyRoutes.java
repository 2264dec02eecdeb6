// Replacement for the app's server (which can't be had here): study groups — creating, renaming,
// quitting, the group of the session's user — and the group tasks an owner sets.
package replacement;

import static replacement.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        s.route("POST", "/learningGroups/createGroup", true, this::createGroup);
        s.route("POST", "/learningGroups/setGroupInfo", true, this::setGroupInfo);
        s.route("GET", "/learningGroups/getUserBookModule", true, this::userBookModule);
        s.route("GET", "/task/getTaskInfoByStyle", false, this::tasksByStyle);
        s.route("POST", "/task/setLearnGroupTaskInfo", true, this::setGroupTask);
    }

    /** The units of the user's textbook (user book_id) as modules; 40400 when no book is chosen. */
    private Object userBookModule(Call c) {
        JsonObject book = s.find("textbooks", "book_id", str(c.user, "book_id"));
        if (book == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "请先选择课本");
        }
        JsonArray modules = new JsonArray();
        for (JsonElement u : book.getAsJsonArray("units")) {
            JsonObject unit = u.getAsJsonObject();
            modules.add(ReplacementServer.obj("book_id", str(book, "book_id"), "chapter_id", str(unit, "chapter_id"),
                    "video_id", str(unit, "video_id"), "video_title", str(unit, "video_title"),
                    "video_meta_id", str(unit, "video_meta_id")));
        }
        JsonObject bookData = ReplacementServer.obj("book_id", str(book, "book_id"), "name", str(book, "name"),
                "cover", str(book, "cover"));
        return ReplacementServer.obj("book_data", bookData, "module_list", modules);
    }

    /** The group tasks (content group_tasks) of one style. */
    private Object tasksByStyle(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement t : s.list("group_tasks")) {
            if (str(t.getAsJsonObject(), "style").equals(String.valueOf(c.num("style", 0)))) {
                out.add(t);
            }
        }
        return out;
    }

    /** groupId, taskId, extendInfo (the module as JSON): the owner sets the group's task and its target. */
    private Object setGroupTask(Call c) {
        JsonObject g = s.find("groups", "id", c.need("groupId"));
        if (g == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "群组不存在");
        }
        if (!str(g, "owner").equals(c.uid())) {
            throw new ReplacementServer.Fail(AccountRoutes.FORBIDDEN, "只有群主可以设置任务");
        }
        JsonObject task = s.find("group_tasks", "id", c.need("taskId"));
        if (task == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "任务不存在");
        }
        JsonObject target;
        try {
            target = JsonParser.parseString(c.need("extendInfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "extendInfo 格式错误");
        }
        g.add("task_info", task.deepCopy());
        g.add("target_detail", target);
        return null;
    }

    /** unitInfo: a JSON object's text, or null when absent or not an object. */
    private static JsonObject unitInfo(Call c) {
        try {
            return JsonParser.parseString(c.need("unitInfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "unitInfo 格式错误");
        }
    }

    private static String groupName(JsonObject info) {
        String name = str(info, "group_name").trim();
        if (name.isEmpty()) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "群组名称不能为空");
        }
        return name;
    }

    /** unitInfo {group_name}: a new group owned by the user, who joins it; 40000 if already in one. */
    private Object createGroup(Call c) {
        String name = groupName(unitInfo(c));
        if (!str(c.user, "group_id").isEmpty()) {
            throw new ReplacementServer.Fail(AccountRoutes.IN_GROUP, "已经有其他学习群组");
        }
        String id = "g" + nextGroup++;
        JsonObject g = ReplacementServer.obj("id", id, "group_code", String.format("G%05d", nextGroup * 37 % 100000),
                "group_name", name, "owner", c.uid(), "created_at",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        s.list("groups").add(g);
        c.user.addProperty("group_id", id);
        return s.accounts.groupView(c.user, g);
    }

    /** unitInfo {id, group_name}: renames the group; only its owner may. */
    private Object setGroupInfo(Call c) {
        JsonObject info = unitInfo(c);
        JsonObject g = s.find("groups", "id", str(info, "id"));
        if (g == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "群组不存在");
        }
        if (!str(g, "owner").equals(c.uid())) {
            throw new ReplacementServer.Fail(AccountRoutes.FORBIDDEN, "只有群主可以修改群组");
        }
        g.addProperty("group_name", groupName(info));
        return s.accounts.groupView(c.user, g);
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
