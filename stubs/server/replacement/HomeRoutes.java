// Replacement for the app's server (which can't be had here): the home tab — the "推荐" feed and
// the card list of videos, play and sentence reports, subtitle error reports, share info, and a
// video's comments (read, write, like, delete).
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
 * Videos come from content.json "videos"; a viewer's likes and follows are the mine state that
 * MineRoutes keeps (user.mine.favor / following). Comments live in memory per video, seeded from
 * content.json "comments"; reports (play, sentence, repeat, feedback) are kept in order for tests.
 */
public class HomeRoutes {
    static final int NOT_YOURS = 40300;
    private final ReplacementServer s;
    /** Each report as a JSON object with its kind ("play", "tsPlay", "repeat", "feedback"). */
    public final List<JsonObject> reports = new ArrayList<>();
    private int nextComment = 1;
    /** Subtitle text sent for a video in place of its own (e.g. a broken subtitle file). */
    private final java.util.Map<String, String> replacedSubtitles = new java.util.HashMap<>();

    HomeRoutes(ReplacementServer s) {
        this.s = s;
        s.route("GET", "/feed/appFeed", false, c -> videos(feedIds(), c.user));
        s.route("GET", "/feed/getFullVideoList", false, c -> page(c, videos(feedIds(), c.user)));
        s.route("POST", "/feedback/play", false, this::play);
        s.route("POST", "/feedback/tsPlay", false, c -> report("tsPlay", c, "videoId"));
        s.route("POST", "/learningCircles/addVideoRepeat", true, c -> report("repeat", c, "videoId"));
        s.route("POST", "/feedback/feedback", false, c -> report("feedback", c, "videoId"));
        s.route("GET", "/share/shareInfo", false, this::shareInfo);
        s.route("GET", "/social/getVideoComments2", false, this::comments);
        s.route("POST", "/social/addComment", true, this::addComment);
        s.route("POST", "/social/likeComment", true, this::likeComment);
        s.route("POST", "/social/deleteComment", true, this::deleteComment);
    }

    /** From now on the feed sends this text as both subtitles of the video. */
    public synchronized void replaceSubtitles(String videoId, String text) {
        replacedSubtitles.put(videoId, text);
    }

    /** Reports of one kind, oldest first. */
    public synchronized List<JsonObject> reports(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : reports) {
            if (str(r, "kind").equals(kind)) {
                out.add(r);
            }
        }
        return out;
    }

    private Object report(String kind, Call c, String need) {
        c.need(need);
        JsonObject r = obj("kind", kind, "user", c.uid());
        c.params.forEach(r::addProperty);
        reports.add(r);
        return null;
    }

    /**
     * videoId, stayTime (seconds watched): kept in the reports, counted among the plays (with its
     * user and day) for rankings and study figures, and, with a session, last in the user's history.
     */
    private Object play(Call c) {
        report("play", c, "videoId");
        s.list("plays").add(obj("video_id", c.str("videoId"), "user", c.uid(), "stay_time", c.num("stayTime", 0),
                "date", StudyRoutes.today().toString(), "at", System.currentTimeMillis() / 1000));
        if (c.user != null) {
            s.mine.played(c.user, c.str("videoId"));
            StudyRoutes.taskReported(s, c.user);
        }
        return null;
    }

    /** The feed: every content video, newest first. */
    private List<String> feedIds() {
        List<JsonObject> all = new ArrayList<>();
        s.list("videos").forEach(v -> all.add(v.getAsJsonObject()));
        all.sort((a, b) -> Long.compare(b.get("posted_at").getAsLong(), a.get("posted_at").getAsLong()));
        List<String> ids = new ArrayList<>();
        all.forEach(v -> ids.add(str(v, "id")));
        return ids;
    }

    private List<String> mineIds(JsonObject user, String kind) {
        return user == null ? new ArrayList<>() : s.mine.ids(user, kind);
    }

    /** VideoInfo rows of the ids. */
    private List<JsonObject> videos(List<String> ids, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            out.add(row(s.find("videos", "id", id), viewer));
        }
        return out;
    }

    /**
     * The VideoInfo row of a content video, as every video list sends it: video_info (its
     * subtitles, category_info and tag_info, status 1: published), user_info and social_info.
     */
    JsonObject row(JsonObject v, JsonObject viewer) {
        String id = str(v, "id");
        JsonObject video = v.deepCopy();
        // The app parses en_subtitle / cn_subtitle as SRT text (SrtUtils.parseSrt), not as a link.
        video.addProperty("en_subtitle", replacedSubtitles.getOrDefault(id, srt(v, 2)));
        video.addProperty("cn_subtitle", replacedSubtitles.getOrDefault(id, srt(v, 3)));
        video.remove("subtitles");
        video.remove("tags");
        video.remove("category");
        video.addProperty("status", 1);
        JsonObject cat = s.find("categories", "id", str(v, "category"));
        video.add("category_info", obj("id", str(v, "category"), "name", cat == null ? str(v, "category") : str(cat, "name")));
        JsonArray tagInfo = new JsonArray();
        for (String t : HomeSearchRoutes.tags(v)) {
            tagInfo.add(obj("id", t, "name", t));
        }
        video.add("tag_info", tagInfo);
        int likes = 0;
        for (JsonObject u : s.users.values()) {
            likes += mineIds(u, "favor").contains(id) ? 1 : 0;
        }
        int plays = 0;
        for (JsonElement p : s.list("plays")) {
            plays += str(p.getAsJsonObject(), "video_id").equals(id) ? 1 : 0;
        }
        JsonObject owner = s.users.get(str(v, "user_id"));
        boolean follows = mineIds(viewer, "following").contains(str(v, "user_id"));
        JsonObject user = owner == null ? new JsonObject() : obj("id", str(owner, "uuid"),
                "nick_name", str(owner, "nick_name"), "avatar", str(owner, "avatar"), "is_followed", follows);
        return obj("video_info", video, "user_info", user, "social_info", obj("id", id, "like_count", likes,
                "is_like", mineIds(viewer, "favor").contains(id), "is_follow", follows,
                "comment_count", comments(id).size(), "play_count", plays));
    }

    /** The video's subtitles as SRT text; column 2 English, 3 Chinese. */
    static String srt(JsonObject video, int column) {
        StringBuilder srt = new StringBuilder();
        int n = 0;
        for (JsonElement line : video.getAsJsonArray("subtitles")) {
            JsonArray l = line.getAsJsonArray();
            srt.append(++n).append('\n').append(time(l.get(0).getAsLong())).append(" --> ")
                    .append(time(l.get(1).getAsLong())).append('\n').append(l.get(column).getAsString()).append("\n\n");
        }
        return srt.toString();
    }

    private static String time(long ms) {
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /** Page from 0, count (default 10). */
    private static <T> List<T> page(Call c, List<T> all) {
        int count = Math.max(1, c.num("count", 10));
        int from = Math.max(0, c.num("page", 0)) * count;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    private Object shareInfo(Call c) {
        JsonObject v = s.find("videos", "id", c.need("id"));
        if (v == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
        }
        return obj("share_url", s.origin + "/media/share/" + str(v, "id") + ".html", "snapshot_url", str(v, "snapshot_url"),
                "webpage_url", s.origin + "/media/share/" + str(v, "id") + ".html", "title", str(v, "title"),
                "sub_title", str(v, "sub_title"), "share_style", 0);
    }

    // ---------- comments ----------

    /** The video's comments, oldest first (seeded from content.json "comments" on first use). */
    JsonArray comments(String videoId) {
        JsonObject store = child(s.content, "video_comments");
        if (!store.has(videoId)) {
            JsonArray seeded = new JsonArray();
            for (JsonElement e : s.list("comments")) {
                if (str(e.getAsJsonObject(), "reply_video_id").equals(videoId)) {
                    seeded.add(e.getAsJsonObject().deepCopy());
                }
            }
            store.add(videoId, seeded);
        }
        return store.getAsJsonArray(videoId);
    }

    private JsonObject findComment(String id) {
        for (java.util.Map.Entry<String, JsonElement> list : child(s.content, "video_comments").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        for (JsonElement e : s.list("comments")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                comments(str(e.getAsJsonObject(), "reply_video_id"));
                return findComment(id);
            }
        }
        throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "评论不存在");
    }

    /** CommentDataModel: {comments: [CommentModel], count}; newest first, 10 a page from 0. */
    private Object comments(Call c) {
        return comments(c, comment -> true);
    }

    /** The same page, of the comments that keep accepts only (e.g. the takes of one word). */
    Object comments(Call c, java.util.function.Predicate<JsonObject> keep) {
        String videoId = c.need("videoId");
        if (s.find("videos", "id", videoId) == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
        }
        List<JsonObject> newest = new ArrayList<>();
        comments(videoId).forEach(e -> {
            if (keep.test(e.getAsJsonObject())) {
                newest.add(0, e.getAsJsonObject());
            }
        });
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : page(c, newest)) {
            JsonObject author = s.users.get(str(comment, "belong_user_id"));
            JsonArray likers = comment.has("likers") ? comment.getAsJsonArray("likers") : new JsonArray();
            JsonObject shown = comment.deepCopy();
            shown.remove("likers");
            shown.addProperty("like_count", likers.size());
            rows.add(obj("comment", shown, "is_like", c.user != null && likers.contains(new com.google.gson.JsonPrimitive(c.uid())),
                    "user_info", author == null ? new JsonObject()
                            : obj("id", str(author, "uuid"), "nick_name", str(author, "nick_name"), "avatar", str(author, "avatar"))));
        }
        return obj("comments", rows, "count", newest.size());
    }

    /**
     * videoId, commentUnify: the JSON of a WordImitateInfoModel (style, content, play_url...); a
     * play_url that is a stored file's key is kept as that file's address.
     */
    private Object addComment(Call c) {
        String videoId = c.need("videoId");
        if (s.find("videos", "id", videoId) == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
        }
        JsonObject unify;
        try {
            unify = JsonParser.parseString(c.need("commentUnify")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "commentUnify 不是 JSON 对象");
        }
        if (str(unify, "content").trim().isEmpty() && str(unify, "play_url").isEmpty()) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "评论内容不能为空");
        }
        if (s.uploads.stored().containsKey(str(unify, "play_url"))) {
            unify.addProperty("play_url", s.origin + "/" + str(unify, "play_url"));
        }
        JsonObject comment = obj("id", "c" + (nextComment++) + "-" + ReplacementServer.newId().substring(0, 6),
                "reply_video_id", videoId, "belong_user_id", c.uid(), "style", unify.has("style") ? unify.get("style") : 1,
                "content", str(unify, "content"), "comment_unify", unify, "likers", new JsonArray(),
                "date", StudyRoutes.today().toString(), "at", System.currentTimeMillis() / 1000);
        comments(videoId).add(comment);
        StudyRoutes.taskReported(s, c.user);
        JsonObject shown = comment.deepCopy();
        shown.remove("likers");
        return shown;
    }

    /** commentId, action 1 likes and 0 takes the like back (either is idempotent). */
    private Object likeComment(Call c) {
        JsonObject comment = findComment(c.need("commentId"));
        String action = c.need("action");
        if (!action.equals("1") && !action.equals("0")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "action 只能是 1 或 0");
        }
        if (!comment.has("likers")) {
            comment.add("likers", new JsonArray());
        }
        JsonArray likers = comment.getAsJsonArray("likers");
        likers.remove(new com.google.gson.JsonPrimitive(c.uid()));
        if (action.equals("1")) {
            likers.add(c.uid());
        }
        return obj("is_like", action.equals("1"), "like_count", likers.size());
    }

    /** commentId: only its author may delete it (else 40300). */
    private Object deleteComment(Call c) {
        JsonObject comment = findComment(c.need("commentId"));
        if (!str(comment, "belong_user_id").equals(c.uid())) {
            throw new ReplacementServer.Fail(NOT_YOURS, "只能删除自己的评论");
        }
        comments(str(comment, "reply_video_id")).remove(comment);
        return null;
    }
}
