// Replacement for the app's server (which can't be had here): the "mine" pages — a user's profile
// and counts, following and fans, the user's video lists (works, likes, imitations, history,
// courses), liking a video or taking the like back, deleting a work, and editing the profile and
// study options.
package replacement;

import static replacement.ReplacementServer.child;
import static replacement.ReplacementServer.obj;
import static replacement.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Each user's mine state lives in the user record under "mine": following (uuids, newest last),
 * favor / history / imitate (video ids, newest last), deleted (own works taken down). Seeds come
 * from content.json "mine".users; works are the videos, submissions and course uploads whose
 * user_id is the user. Lists page by page (from 0) and count (default 10), newest first.
 */
class MineRoutes {
    static final int CANNOT_FOLLOW_SELF = 10030, NOT_YOURS = 40300;
    private final ReplacementServer s;

    MineRoutes(ReplacementServer s) {
        this.s = s;
        s.route("GET", "/user/obtainUserInfo", false, this::userInfo);
        s.route("POST", "/social/follow", true, this::follow);
        s.route("GET", "/user/getFansUserList", false, c -> page(c, users(fans(target(c)), c.user)));
        s.route("GET", "/user/getFollowUserList", false, c -> page(c, users(ids(target(c), "following"), c.user)));
        s.route("GET", "/ugc/getUserUgcVideoList", false, c -> page(c, videos(works(target(c)), c.user)));
        s.route("GET", "/social/obtainUserFavor", false, c -> page(c, videos(ids(target(c), "favor"), c.user)));
        s.route("GET", "/social/obtainUserImitateVideos", false, c -> page(c, videos(ids(target(c), "imitate"), c.user)));
        s.route("GET", "/userVideo/obtainUserPlayLog", true, c -> page(c, videos(ids(target(c), "history"), c.user)));
        s.route("GET", "/video/userConcept", true, c -> page(c, videos(concepts(), c.user)));
        s.route("POST", "/userVideo/delete", true, this::deleteVideo);
        s.route("GET", "/userVideo/getVideoInfo", false, this::videoInfo);
        s.route("POST", "/social/like", true, this::like);
        s.route("GET", "/user/getOptionInfo", true, c -> options(c.user));
        s.route("POST", "/user/setMyInfo", true, this::setMyInfo);
    }

    private JsonObject seeds() {
        return child(child(s.content, "mine"), "users");
    }

    /** The user's mine state, made from the seeds on first use. */
    private JsonObject mine(JsonObject user) {
        if (!(user.get("mine") instanceof JsonObject)) {
            JsonObject seed = seeds().getAsJsonObject(str(user, "uuid"));
            user.add("mine", seed == null ? new JsonObject() : seed.deepCopy());
        }
        return user.getAsJsonObject("mine");
    }

    List<String> ids(JsonObject user, String kind) {
        List<String> out = new ArrayList<>();
        JsonElement a = mine(user).get(kind);
        if (a instanceof JsonArray) {
            for (JsonElement e : a.getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private void setIds(JsonObject user, String kind, List<String> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        mine(user).add(kind, a);
    }

    /** A played video goes last (newest) in the user's history, once. */
    void played(JsonObject user, String videoId) {
        List<String> history = ids(user, "history");
        history.remove(videoId);
        history.add(videoId);
        setIds(user, "history", history);
    }

    /** queryUserId, or the session user when it is empty; 40400 when no such user. */
    private JsonObject target(Call c) {
        String id = c.str("queryUserId");
        JsonObject user = id.isEmpty() ? c.user : s.users.get(id);
        if (user == null) {
            throw new ReplacementServer.Fail(id.isEmpty() ? ReplacementServer.LOGIN_REQUIRED : ReplacementServer.NOT_FOUND,
                    id.isEmpty() ? "登录已失效，请重新登录" : "用户不存在");
        }
        return user;
    }

    private List<String> fans(JsonObject user) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : s.users.values()) {
            if (ids(u, "following").contains(str(user, "uuid"))) {
                out.add(str(u, "uuid"));
            }
        }
        return out;
    }

    /** Where works are kept: content videos, /ugc/addUgcVideo submissions, done course uploads. */
    private static final String[] WORKS = {"videos", "ugc_videos", "course_videos"};

    /** The user's works: content videos, submissions and course uploads of the user, less those deleted. */
    private List<String> works(JsonObject user) {
        List<String> out = new ArrayList<>();
        List<String> deleted = ids(user, "deleted");
        for (String kind : WORKS) {
            for (JsonElement v : s.list(kind)) {
                String id = str(v.getAsJsonObject(), "id");
                if (str(v.getAsJsonObject(), "user_id").equals(str(user, "uuid")) && !deleted.contains(id)) {
                    out.add(id);
                }
            }
        }
        return out;
    }

    /** The content video, submission or course upload with that id. */
    private JsonObject work(String id) {
        for (String kind : WORKS) {
            JsonObject v = s.find(kind, "id", id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private List<String> concepts() {
        List<String> out = new ArrayList<>();
        JsonElement a = child(s.content, "mine").get("concept_videos");
        if (a instanceof JsonArray) {
            a.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    /** How many times the user's works are in someone's likes. */
    private int likesReceived(JsonObject user) {
        List<String> works = works(user);
        int n = 0;
        for (JsonObject u : s.users.values()) {
            for (String id : ids(u, "favor")) {
                n += works.contains(id) ? 1 : 0;
            }
        }
        return n;
    }

    private JsonObject userView(JsonObject u, JsonObject viewer) {
        return obj("id", str(u, "uuid"), "nick_name", str(u, "nick_name"), "avatar", str(u, "avatar"),
                "gender", u.has("gender") ? u.get("gender") : -1, "desc", str(u, "desc"),
                "is_followed", viewer != null && ids(viewer, "following").contains(str(u, "uuid")));
    }

    private List<JsonObject> users(List<String> ids, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = s.users.get(id);
            if (u != null) {
                out.add(userView(u, viewer));
            }
        }
        return out;
    }

    /**
     * VideoInfo rows (video_info, user_info, social_info) of the ids that name a content video (its
     * HomeRoutes.row) or a work under review (its own status; a submission's cn_title is its sub_title).
     */
    private List<JsonObject> videos(List<String> ids, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject v = work(id);
            if (v == null) {
                continue;
            }
            if (s.find("videos", "id", id) != null) {
                out.add(s.home.row(v, viewer));
                continue;
            }
            JsonObject video = v.deepCopy();
            video.remove("subtitles");
            video.addProperty("status", v.has("status") ? v.get("status").getAsInt() : 1);
            if (v.has("cn_title")) {
                video.addProperty("sub_title", str(v, "cn_title"));
            }
            int likes = 0;
            for (JsonObject u : s.users.values()) {
                likes += ids(u, "favor").contains(id) ? 1 : 0;
            }
            JsonObject owner = s.users.get(str(v, "user_id"));
            out.add(obj("video_info", video, "user_info", owner == null ? new JsonObject() : userView(owner, viewer),
                    "social_info", obj("id", id, "like_count", likes,
                            "is_like", viewer != null && ids(viewer, "favor").contains(id))));
        }
        return out;
    }

    /** Newest first; page from 0, count (default 10). */
    private static <T> List<T> page(Call c, List<T> all) {
        List<T> newest = new ArrayList<>(all);
        java.util.Collections.reverse(newest);
        int count = Math.max(1, c.num("count", 10));
        int from = Math.max(0, c.num("page", 0)) * count;
        return from >= newest.size() ? new ArrayList<>() : newest.subList(from, Math.min(newest.size(), from + count));
    }

    /** UserInfo: stat_info, user_info, is_followed (needFollow=1 and a session), stall_list, ... */
    private Object userInfo(Call c) {
        JsonObject user = target(c);
        JsonObject figures = StudyRoutes.figures(s, str(user, "uuid"));
        JsonObject stat = obj("id", str(user, "uuid"), "fans_count", fans(user).size(),
                "following_count", ids(user, "following").size(), "all_liked_count", likesReceived(user),
                "my_like_count", ids(user, "favor").size(), "history_count", ids(user, "history").size(),
                "ugc_upload_count", works(user).size(), "my_imitate_count", ids(user, "imitate").size(),
                "imitate_count", ids(user, "imitate").size(), "study_time", figures.get("study_time"),
                "learn_word_count", figures.get("learned_words"));
        boolean followed = c.str("needFollow").equals("1") && c.user != null
                && ids(c.user, "following").contains(str(user, "uuid"));
        JsonObject info = obj("stat_info", stat, "user_info", userView(user, c.user), "is_followed", followed,
                "concept_count", concepts().size(), "mx_member_info", child(user, "member"));
        JsonObject shared = child(s.content, "mine");
        info.add("stall_list", shared.has("stall_list") ? shared.get("stall_list") : new JsonArray());
        info.add("ad_banner", shared.has("ad_banner") ? shared.get("ad_banner") : new JsonObject());
        return info;
    }

    /** beenFollowedUserId, action 1 follows and 0 unfollows (either is idempotent). */
    private Object follow(Call c) {
        String target = c.need("beenFollowedUserId");
        if (!s.users.containsKey(target)) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "用户不存在");
        }
        if (target.equals(c.uid())) {
            throw new ReplacementServer.Fail(CANNOT_FOLLOW_SELF, "不能关注自己");
        }
        String action = c.need("action");
        if (!action.equals("1") && !action.equals("0")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "action 只能是 1 或 0");
        }
        List<String> following = ids(c.user, "following");
        following.remove(target);
        if (action.equals("1")) {
            following.add(target);
        }
        setIds(c.user, "following", following);
        return obj("is_followed", action.equals("1"), "fans_count", fans(s.users.get(target)).size());
    }

    /** videoId: a content video, as one feed row; else 视频不存在. */
    private Object videoInfo(Call c) {
        JsonObject v = s.find("videos", "id", c.need("videoId"));
        if (v == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
        }
        return s.home.row(v, c.user);
    }

    /** videoId: one of the session user's works (taken down) or imitations (removed); else 40300. */
    private Object deleteVideo(Call c) {
        String id = c.need("videoId");
        List<String> imitations = ids(c.user, "imitate");
        if (works(c.user).contains(id)) {
            List<String> deleted = ids(c.user, "deleted");
            deleted.add(id);
            setIds(c.user, "deleted", deleted);
        } else if (imitations.remove(id)) {
            setIds(c.user, "imitate", imitations);
        } else {
            throw new ReplacementServer.Fail(NOT_YOURS, "只能删除自己的视频");
        }
        return null;
    }

    /**
     * targetId, action 1 likes and 0 takes the like back (either is idempotent), targetType
     * "video" (the liked videos are the user's favor list). Returns the video's like count.
     */
    private Object like(Call c) {
        String id = c.need("targetId");
        if (!c.str("targetType").equals("video")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "targetType 只能是 video");
        }
        if (s.find("videos", "id", id) == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
        }
        String action = c.need("action");
        if (!action.equals("1") && !action.equals("0")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "action 只能是 1 或 0");
        }
        List<String> favor = ids(c.user, "favor");
        favor.remove(id);
        if (action.equals("1")) {
            favor.add(id);
        }
        setIds(c.user, "favor", favor);
        int likes = 0;
        for (JsonObject u : s.users.values()) {
            likes += ids(u, "favor").contains(id) ? 1 : 0;
        }
        return obj("is_like", action.equals("1"), "like_count", likes);
    }

    private JsonObject option(String kind, String id) {
        for (JsonElement e : child(child(s.content, "mine"), "options").getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * UserOptionInfoModel: the user's vocabulary and age range (checked in the lists); option_set 2
     * when only the age range is set, 4 only the vocabulary, 8 both; learning_default the stage's circle.
     */
    private Object options(JsonObject user) {
        JsonObject out = new JsonObject();
        JsonObject mine = mine(user);
        JsonObject own = obj("user_id", str(user, "uuid"), "option_set",
                mine.has("vocabulary") ? (mine.has("age_range") ? 8 : 4) : mine.has("age_range") ? 2 : 0);
        for (String[] k : new String[][] {{"vocabulary_list", "vocabulary", "vocabulary_info"},
                {"age_range_list", "age_range", "age_range_info"}}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : child(child(s.content, "mine"), "options").getAsJsonArray(k[0])) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("checked", str(o, "id").equals(str(mine, k[1])));
                list.add(o);
            }
            out.add(k[0], list);
            JsonObject chosen = option(k[0], str(mine, k[1]));
            own.add(k[2], chosen == null ? new JsonObject() : chosen);
        }
        JsonObject circle = own.getAsJsonObject("vocabulary_info").deepCopy();
        circle.addProperty("name", str(circle, "name") + "记录");
        own.add("learning_default", circle);
        out.add("user_option_info", own);
        return out;
    }

    /**
     * data: a JSON object with any of nickname (1–20 characters), gender (0 or 1), desc (up to 100),
     * vocabulary and age_range (ids from the option lists). Nothing is stored unless all are valid.
     */
    private Object setMyInfo(Call c) {
        JsonObject data;
        try {
            data = JsonParser.parseString(c.need("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "data 不是 JSON 对象");
        }
        String nick = str(data, "nickname").trim(), gender = str(data, "gender"), desc = str(data, "desc");
        if (data.has("nickname") && (nick.isEmpty() || nick.length() > 20)) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "昵称需为1到20个字");
        }
        if (data.has("gender") && !gender.equals("0") && !gender.equals("1")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "性别不正确");
        }
        if (desc.length() > 100) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "简介最多100个字");
        }
        for (String[] k : new String[][] {{"vocabulary", "vocabulary_list"}, {"age_range", "age_range_list"}}) {
            if (data.has(k[0]) && option(k[1], str(data, k[0])) == null) {
                throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "选项不存在");
            }
        }
        if (data.has("nickname")) {
            c.user.addProperty("nick_name", nick);
        }
        if (data.has("gender")) {
            c.user.addProperty("gender", Integer.parseInt(gender));
        }
        if (data.has("desc")) {
            c.user.addProperty("desc", desc);
        }
        for (String k : new String[] {"vocabulary", "age_range"}) {
            if (data.has(k)) {
                mine(c.user).addProperty(k, str(data, k));
            }
        }
        return userView(c.user, c.user);
    }
}
