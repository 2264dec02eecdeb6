// Replacement for the app's server (which can't be had here): study groups — creating, renaming,
// quitting, the group of the session's user, members' records and task progress — the group tasks
// an owner sets, and the study circle (cards, records by user and by study stage, likes, reports).
package replacement;

import static replacement.ReplacementServer.child;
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
        s.route("GET", "/learningGroups/getUserGroupInfo", true, this::userGroupInfo);
        s.route("POST", "/learningGroups/quitGroup", true, this::quitGroup);
        s.route("GET", "/learningGroups/getGroupRecordInfo", true, this::groupRecords);
        s.route("GET", "/task/getLearnGroupTask", true, this::groupTask);
        s.route("GET", "/learningCircles/getUserLearningCards", true, this::learningCard);
        s.route("GET", "/learningCircles/getUserLearningCircles", true, this::userRecords);
        s.route("GET", "/learningCircles/getLearningCircles", false, this::publicRecords);
        s.route("POST", "/learningCircles/addLikeLearningCircles", true, this::like);
        s.route("GET", "/learningCircles/getLearningDailyReport", true, this::dailyReport);
        s.route("POST", "/learningCircles/addLearningReport", true, this::addReport);
    }

    // ---------- my group ----------

    /** The group of the session's user (queryUserId must be the user); 40400 when in none. */
    private Object userGroupInfo(Call c) {
        JsonObject g = s.find("groups", "id", str(c.user, "group_id"));
        if (g == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "暂未加入学习群组");
        }
        return s.accounts.groupView(c.user, g);
    }

    /** groupId: the user leaves that group; an owner leaving hands the group to the next member. */
    private Object quitGroup(Call c) {
        String gid = c.need("groupId");
        if (!gid.equals(str(c.user, "group_id"))) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "不在该学习群组中");
        }
        c.user.remove("group_id");
        JsonObject g = s.find("groups", "id", gid);
        if (g != null && str(g, "owner").equals(c.uid())) {
            s.users.values().stream().filter(u -> gid.equals(str(u, "group_id"))).findFirst()
                    .ifPresentOrElse(u -> g.addProperty("owner", str(u, "uuid")), () -> s.list("groups").remove(g));
        }
        return null;
    }

    /** groupId, page (0-based): the records of the group's members, newest first, 10 a page. */
    private Object groupRecords(Call c) {
        String gid = c.need("groupId");
        if (!gid.equals(str(c.user, "group_id"))) {
            throw new ReplacementServer.Fail(AccountRoutes.FORBIDDEN, "不在该学习群组中");
        }
        return page(c, r -> gid.equals(str(s.users.get(str(r, "owner")), "group_id")), c.num("page", 0), 10);
    }

    /**
     * groupId, page: the group's task and target, the user's own progress and the members' (10 a
     * page; who finished first comes first, then who has not; group "finished" is uuid → seconds).
     */
    private Object groupTask(Call c) {
        String gid = c.need("groupId");
        JsonObject g = s.find("groups", "id", gid);
        if (g == null || !gid.equals(str(c.user, "group_id"))) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "不在该学习群组中");
        }
        JsonObject finished = child(g, "finished");
        JsonArray members = new JsonArray();
        s.users.values().stream().filter(u -> gid.equals(str(u, "group_id")))
                .sorted(java.util.Comparator.comparing((JsonObject u) -> finished.has(str(u, "uuid"))
                        ? finished.get(str(u, "uuid")).getAsLong() : Long.MAX_VALUE).thenComparing(u -> str(u, "uuid")))
                .forEach(u -> members.add(progress(u, finished)));
        JsonArray page = new JsonArray();
        int from = c.num("page", 0) * 10;
        for (int i = from; i < Math.min(from + 10, members.size()); i++) {
            page.add(members.get(i));
        }
        JsonObject task = child(g, "task_info");
        return ReplacementServer.obj("has_task", task.size() > 0 ? 1 : 0, "is_owner", str(g, "owner").equals(c.uid()) ? 1 : 0,
                "task_info", task, "target_detail", child(g, "target_detail"),
                "user_group_task_info", progress(c.user, finished), "group_task_list", page,
                "video_id", str(child(g, "target_detail"), "video_id"));
    }

    /**
     * After a play or take of a group member: their group task is finished (group "finished", at
     * this report's time) once their plays, sentence takes (style 3) and word takes (style 2) of its
     * video since the task was set ("task_set_at"; 0 for a seeded one) reach the task's counts.
     */
    static void taskReported(ReplacementServer s, JsonObject user) {
        JsonObject g = s.find("groups", "id", str(user, "group_id"));
        String uid = str(user, "uuid");
        if (g == null || child(g, "task_info").size() == 0 || child(g, "finished").has(uid)) {
            return;
        }
        String video = str(child(g, "target_detail"), "video_id");
        long since = g.has("task_set_at") ? g.get("task_set_at").getAsLong() : 0;
        int plays = 0, sentences = 0, words = 0;
        for (JsonElement e : s.list("plays")) {
            JsonObject p = e.getAsJsonObject();
            plays += str(p, "user").equals(uid) && str(p, "video_id").equals(video) && at(p) >= since ? 1 : 0;
        }
        for (JsonElement e : s.home.comments(video)) {
            JsonObject cm = e.getAsJsonObject();
            if (str(cm, "belong_user_id").equals(uid) && at(cm) >= since
                    && !str(child(cm, "comment_unify"), "play_url").isEmpty()) {
                sentences += num(cm, "style") == 3 ? 1 : 0;
                words += num(cm, "style") == 2 ? 1 : 0;
            }
        }
        JsonObject task = child(g, "task_info");
        if (plays >= num(task, "played_count") && sentences >= num(task, "sentences_imitate_count")
                && words >= num(task, "word_imitate_count")) {
            child(g, "finished").addProperty(uid, System.currentTimeMillis() / 1000);
        }
    }

    private static JsonObject progress(JsonObject u, JsonObject finished) {
        String uid = str(u, "uuid");
        return ReplacementServer.obj("id", Math.abs(uid.hashCode() % 100000), "user_info",
                ReplacementServer.obj("id", uid, "nick_name", str(u, "nick_name"), "avatar", str(u, "avatar")),
                "is_finished", finished.has(uid) ? 1 : 0, "finished_at", finished.has(uid) ? finished.get(uid).getAsLong() : 0);
    }

    // ---------- the study circle ----------

    private JsonObject circle() {
        return child(s.content, "circle");
    }

    /** A user's study numbers (see figures). */
    private JsonObject stats(String uuid) {
        return figures(s, uuid);
    }

    /** Today in the app's time zone (learned words are dated there too). */
    static java.time.LocalDate today() {
        return java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai"));
    }

    /**
     * A user's study figures from what the app reported: plays (content "plays": video_id, user,
     * stay_time in seconds, date), recorded comments (follow-reads, with their date) and learned
     * words (user "learned"); "today_" ones count today's only, learned_day the days with any.
     */
    static JsonObject figures(ReplacementServer s, String uuid) {
        String today = today().toString(), lastDay = "", last = "";
        java.util.Set<String> days = new java.util.HashSet<>();
        int time = 0, todayTime = 0, plays = 0, imitations = 0, todayImitations = 0, todayWords = 0;
        for (JsonElement e : s.list("plays")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "user").equals(uuid)) {
                String day = str(p, "date");
                days.add(day);
                time += num(p, "stay_time");
                todayTime += day.equals(today) ? num(p, "stay_time") : 0;
                plays += day.equals(today) ? 1 : 0;
                if (day.compareTo(lastDay) >= 0) {
                    lastDay = day;
                    last = str(p, "video_id");
                }
            }
        }
        for (JsonElement v : s.list("videos")) {
            for (JsonElement e : s.home.comments(str(v.getAsJsonObject(), "id"))) {
                JsonObject cm = e.getAsJsonObject();
                if (str(cm, "belong_user_id").equals(uuid) && !str(child(cm, "comment_unify"), "play_url").isEmpty()) {
                    imitations++;
                    todayImitations += str(cm, "date").equals(today) ? 1 : 0;
                    days.add(str(cm, "date"));
                }
            }
        }
        JsonArray learned = s.users.get(uuid) != null && s.users.get(uuid).get("learned") instanceof JsonArray
                ? s.users.get(uuid).getAsJsonArray("learned") : new JsonArray();
        for (JsonElement e : learned) {
            String day = str(e.getAsJsonObject(), "created_at").split(" ")[0];
            days.add(day);
            todayWords += day.equals(today) ? 1 : 0;
        }
        days.remove("");
        return ReplacementServer.obj("study_time", time, "today_study_time", todayTime, "today_play_count", plays,
                "today_imitate_count", todayImitations, "imitate_count", imitations, "today_learned_words", todayWords,
                "learned_words", learned.size(), "learned_day", days.size(),
                "level_up", (time / 3600) - (time - todayTime) / 3600, "last_video", last);
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** When a play or comment was reported (seconds); 0 for a seeded one. */
    private static long at(JsonObject o) {
        return o.has("at") ? o.get("at").getAsLong() : 0;
    }

    /** Levels: one per full hour of study, from level 1; the percentage is the hour's part done. */
    private static int level(JsonObject st) {
        return 1 + num(st, "study_time") / 3600;
    }

    private Object learningCard(Call c) {
        JsonObject st = stats(c.uid());
        int time = num(st, "study_time");
        JsonObject vocabulary = vocabulary(c.user);
        return ReplacementServer.obj("id", c.uid(), "study_time", time, "today_study_time", num(st, "today_study_time"),
                "today_imitate_count", num(st, "today_imitate_count"), "learning_level", level(st),
                "learning_percentage", String.format("%.2f", time % 3600 / 3600.0),
                "learning_phase", str(vocabulary, "name"), "is_learning_report", reportedToday(c.uid()));
    }

    /** The user's chosen vocabulary option (mine.vocabulary), or an empty object. */
    private JsonObject vocabulary(JsonObject user) {
        String id = user.get("mine") instanceof JsonObject ? str(user.getAsJsonObject("mine"), "vocabulary") : "";
        for (JsonElement e : child(child(s.content, "mine"), "options").getAsJsonArray("vocabulary_list")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private boolean reportedToday(String uuid) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (JsonElement e : s.list("circle_records")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "style") == 41 && str(r, "owner").equals(uuid) && str(r, "created_time").startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    /** page, count, queryUserId: that user's records, newest first. */
    private Object userRecords(Call c) {
        String owner = c.str("queryUserId").isEmpty() ? c.uid() : c.str("queryUserId");
        return page(c, r -> str(r, "owner").equals(owner), c.num("page", 0), c.num("count", 10));
    }

    /** page, count, learningPhase (a vocabulary id; "" for every stage): the public circle, newest first. */
    private Object publicRecords(Call c) {
        String phase = c.str("learningPhase");
        return page(c, r -> phase.isEmpty() || str(r, "learning_phase").equals(phase), c.num("page", 0), c.num("count", 10));
    }

    /** One page of the records that pass, newest first, each seen by the session's user. */
    private JsonArray page(Call c, java.util.function.Predicate<JsonObject> keep, int page, int count) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : s.list("circle_records")) {
            if (keep.test(e.getAsJsonObject())) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort(java.util.Comparator.comparing((JsonObject r) -> str(r, "created_time")).reversed());
        JsonArray out = new JsonArray();
        for (int i = page * count; i < Math.min(all.size(), (page + 1) * count) && count > 0; i++) {
            out.add(recordView(all.get(i), c.uid()));
        }
        return out;
    }

    /** A stored record as the app reads it: its class mate, title and like state for the viewer. */
    private JsonObject recordView(JsonObject r, String viewer) {
        JsonObject v = r.deepCopy();
        JsonObject owner = s.users.get(str(r, "owner"));
        JsonObject mate = ReplacementServer.obj("id", str(r, "owner"), "nick_name", str(owner, "nick_name"),
                "avatar", str(owner, "avatar"), "learning_level", level(stats(str(r, "owner"))));
        v.add("class_mate", mate);
        JsonArray likes = r.has("likes") ? r.getAsJsonArray("likes") : new JsonArray();
        v.remove("likes");
        v.add("social_info", ReplacementServer.obj("id", str(r, "id"), "is_like", likes.contains(new com.google.gson.JsonPrimitive(viewer)),
                "like_count", likes.size()));
        JsonObject st = stats(str(r, "owner"));
        String phaseName = "";
        for (JsonElement e : child(child(s.content, "mine"), "options").getAsJsonArray("vocabulary_list")) {
            if (str(e.getAsJsonObject(), "id").equals(str(r, "learning_phase"))) {
                phaseName = str(e.getAsJsonObject(), "name");
            }
        }
        v.add("record_title", ReplacementServer.obj("cur_word_count", num(st, "today_learned_words"),
                "cur_imitate_count", num(st, "today_imitate_count"), "cur_study_time", num(st, "today_study_time"),
                "learning_phase", phaseName, "location", str(r, "location"), "created_time", str(r, "created_time")));
        return v;
    }

    /** recordId, action (1 like, 0 take back): each user likes a record at most once. */
    private Object like(Call c) {
        JsonObject r = s.find("circle_records", "id", c.need("recordId"));
        if (r == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "记录不存在");
        }
        if (!r.has("likes")) {
            r.add("likes", new JsonArray());
        }
        JsonArray likes = r.getAsJsonArray("likes");
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(c.uid());
        likes.remove(me);
        if (c.num("action", -1) == 1) {
            likes.add(me);
        } else if (c.num("action", -1) != 0) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "action 只能是 0 或 1");
        }
        return null;
    }

    /** Today's report card of the session's user: days, time, level, today's words/imitations/level-ups. */
    private Object dailyReport(Call c) {
        JsonObject st = stats(c.uid());
        JsonObject video = ReplacementServer.obj();
        JsonObject seen = s.find("videos", "id", str(st, "last_video"));
        if (seen != null) {
            video = seen.deepCopy();
        }
        JsonObject user = ReplacementServer.obj("id", c.uid(), "nickname", str(c.user, "nick_name"), "avatar", str(c.user, "avatar"),
                "imitate_count", num(st, "imitate_count"), "learned_day", num(st, "learned_day"),
                "learning_level", level(st), "level_up", num(st, "level_up"), "study_time", num(st, "study_time"),
                "today_imitate_count", num(st, "today_imitate_count"), "today_learned_words", num(st, "today_learned_words"),
                "today_study_time", num(st, "today_study_time"));
        return ReplacementServer.obj("share_url", str(circle(), "share_url") + c.uid(),
                "video_simple_info", video, "user_data", user);
    }

    /** reportPic (an uploaded file's url), learningPhase: posts today's report card to the circle, once a day. */
    private Object addReport(Call c) {
        String pic = c.need("reportPic");
        if (reportedToday(c.uid())) {
            throw new ReplacementServer.Fail(AccountRoutes.FORBIDDEN, "今日已打卡");
        }
        JsonObject r = ReplacementServer.obj("id", "r" + (s.list("circle_records").size() + 1) + "_" + ReplacementServer.newId().substring(0, 6),
                "owner", c.uid(), "style", 41, "pic_url", pic, "learning_phase", c.str("learningPhase"),
                "location", "", "created_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        s.list("circle_records").add(r);
        return null;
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
        g.add("finished", new JsonObject());
        g.addProperty("task_set_at", System.currentTimeMillis() / 1000);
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

    /** Sets a user's study stage (mine.vocabulary), as the stage screen would. */
    public static void chooseStage(ReplacementServer s, String uuid, String vocabularyId) {
        synchronized (s) {
            JsonObject user = s.users.get(uuid);
            if (!(user.get("mine") instanceof JsonObject)) {
                JsonObject seed = child(child(s.content, "mine"), "users").getAsJsonObject(uuid);
                user.add("mine", seed == null ? new JsonObject() : seed.deepCopy());
            }
            user.getAsJsonObject("mine").addProperty("vocabulary", vocabularyId);
        }
    }

    /** Posts a report picture for a user, as addLearningReport does. */
    public static void postReport(ReplacementServer s, String uuid, String pic) {
        synchronized (s) {
            s.list("circle_records").add(ReplacementServer.obj("id", "r" + ReplacementServer.newId().substring(0, 8),
                    "owner", uuid, "style", 41, "pic_url", pic.replace("{host}", s.baseUrl().replaceAll("/v1/?$", "")),
                    "learning_phase", "", "location", "", "created_time",
                    new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        }
    }

    /** The uuids that like a circle record. */
    public static java.util.List<String> likesOf(ReplacementServer s, String recordId) {
        synchronized (s) {
            java.util.List<String> out = new java.util.ArrayList<>();
            JsonObject r = s.find("circle_records", "id", recordId);
            if (r != null && r.has("likes")) {
                r.getAsJsonArray("likes").forEach(e -> out.add(e.getAsString()));
            }
            return out;
        }
    }

    /** The pictures of a user's report records (style 41), oldest first. */
    public static java.util.List<String> reportPicsOf(ReplacementServer s, String uuid) {
        synchronized (s) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (JsonElement e : s.list("circle_records")) {
                JsonObject r = e.getAsJsonObject();
                if (uuid.equals(str(r, "owner")) && r.get("style").getAsInt() == 41) {
                    out.add(str(r, "pic_url"));
                }
            }
            return out;
        }
    }

    /** Takes a user out of their group, keeping the group as it is. */
    public static void leaveGroup(ReplacementServer s, String uuid) {
        synchronized (s) {
            s.users.get(uuid).remove("group_id");
        }
    }

    /** The group record a user is in, or null. */
    public static JsonObject groupOf(ReplacementServer s, String uuid) {
        synchronized (s) {
            return s.find("groups", "id", str(s.users.get(uuid), "group_id"));
        }
    }
}
