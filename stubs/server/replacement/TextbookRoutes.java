// Replacement for the app's server (which can't be had here): textbooks — the grade catalog, a
// book's units, the unit videos of a book, a user's last watched unit, and a video's words and
// sentences to practise with the user's takes of each, and the takes of a word.
package replacement;

import static replacement.ReplacementServer.obj;
import static replacement.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Content: "textbook_grades" (grade, is_new, event_id, book_ids) over "textbooks" (book_id, name,
 * cover, units: chapter_id, video_title, video_id, video_meta_id, is_free) and "videos". A unit's
 * video is the video of that id. The user's last unit video is kept in the user record under
 * last_chapter_video.
 */
class TextbookRoutes {
    private final ReplacementServer s;

    TextbookRoutes(ReplacementServer s) {
        this.s = s;
        s.route("GET", "/textbook/getTextbookCatalog", false, c -> catalog());
        s.route("GET", "/textbook/getBookChapter", false, this::chapters);
        s.route("GET", "/textbook/getTextbookVideo", false, this::videos);
        s.route("GET", "/textbook/getUserLastChapterVideo", true, this::lastVideo);
        s.route("POST", "/textbook/addUserLastChapterVideo", true, this::setLastVideo);
        s.route("GET", "/textbook/imitate/word/videoWord", false, this::words);
        s.route("GET", "/textbook/imitate/sentence/videoSentence", false, this::sentences);
        s.route("GET", "/textbook/imitate/word/comment", false,
                c -> s.home.comments(c, cm -> isTake(cm, 2, c.need("word"))));
    }

    private static JsonObject book(JsonObject b) {
        return obj("book_id", str(b, "book_id"), "name", str(b, "name"), "cover", str(b, "cover"));
    }

    private JsonArray catalog() {
        JsonArray grades = new JsonArray();
        for (JsonElement e : s.list("textbook_grades")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray books = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("book_ids")) {
                JsonObject b = s.find("textbooks", "book_id", id.getAsString());
                if (b != null) {
                    books.add(book(b));
                }
            }
            grades.add(obj("grade", str(g, "grade"), "is_new", g.has("is_new") && g.get("is_new").getAsBoolean(),
                    "event_id", str(g, "event_id"), "book_list", books));
        }
        return grades;
    }

    private JsonObject chapters(Call c) {
        JsonObject b = s.find("textbooks", "book_id", c.need("bookId"));
        if (b == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "教材不存在");
        }
        JsonArray units = new JsonArray();
        for (JsonElement u : b.getAsJsonArray("units")) {
            JsonObject unit = u.getAsJsonObject().deepCopy();
            unit.addProperty("book_id", str(b, "book_id"));
            units.add(unit);
        }
        return obj("book_data", book(b), "chapter_list", units);
    }

    /**
     * The video's row as every video list sends it (HomeRoutes.row), its video_info a textbook video
     * (source type 11) with its download addresses (plain and subtitled).
     */
    private JsonObject row(String id, JsonObject viewer) {
        JsonObject v = s.find("videos", "id", id);
        if (v == null) {
            return null;
        }
        JsonObject row = s.home.row(v, viewer);
        JsonObject video = row.getAsJsonObject("video_info");
        video.addProperty("video_source_type", 11);
        video.addProperty("pure_video_download_url", str(v, "mp4_uri"));
        video.addProperty("subtitle_video_download_url", str(v, "mp4_uri").replace(".mp4", ".sub.mp4"));
        return row;
    }

    /**
     * videoId's unit in its book; isGlide 0: that unit and the ones after it (first load), 1: the
     * units after it (scrolling down), -1: the units before it (scrolling up). Each video's is_free
     * is its unit's.
     */
    private JsonArray videos(Call c) {
        String id = c.need("videoId");
        int glide = c.num("isGlide", 0);
        for (JsonElement e : s.list("textbooks")) {
            JsonArray units = e.getAsJsonObject().getAsJsonArray("units");
            for (int i = 0; i < units.size(); i++) {
                if (!id.equals(str(units.get(i).getAsJsonObject(), "video_id"))) {
                    continue;
                }
                int from = glide == -1 ? 0 : glide == 1 ? i + 1 : i;
                int to = glide == -1 ? i : units.size();
                JsonArray list = new JsonArray();
                for (int j = from; j < to; j++) {
                    JsonObject unit = units.get(j).getAsJsonObject();
                    JsonObject row = row(str(unit, "video_id"), c.user);
                    if (row != null) {
                        row.getAsJsonObject("video_info").addProperty("is_free", unit.get("is_free").getAsBoolean());
                        list.add(row);
                    }
                }
                return list;
            }
        }
        throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
    }

    private JsonObject lastVideo(Call c) {
        String id = str(c.user, "last_chapter_video");
        if (id.isEmpty()) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "还没有观看记录");
        }
        JsonObject row = row(id, c.user);
        return row == null ? null : row.getAsJsonObject("video_info");
    }

    private String setLastVideo(Call c) {
        String id = c.need("videoId");
        if (s.find("videos", "id", id) == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
        }
        c.user.addProperty("last_chapter_video", id);
        return id;
    }

    private JsonArray words(Call c) {
        String id = c.need("videoId");
        JsonArray list = new JsonArray();
        for (JsonElement w : s.list("words")) {
            if (id.equals(str(w.getAsJsonObject(), "video_id"))) {
                JsonObject word = w.getAsJsonObject().deepCopy();
                word.addProperty("count", takes(c, id, 2, str(word, "word")));
                list.add(word);
            }
        }
        return list;
    }

    /** A practice take (a comment with a recording) of that style (2 a word, 3 a sentence) on that text. */
    static boolean isTake(JsonObject comment, int style, String text) {
        JsonObject unify = comment.has("comment_unify") ? comment.getAsJsonObject("comment_unify") : new JsonObject();
        return comment.get("style").getAsInt() == style && str(comment, "content").trim().equals(text.trim())
                && !str(unify, "play_url").isEmpty();
    }

    /** How many takes of that text the session's user has made on the video (0 logged out). */
    private int takes(Call c, String videoId, int style, String text) {
        if (c.user == null) {
            return 0;
        }
        int n = 0;
        for (JsonElement e : s.home.comments(videoId)) {
            JsonObject cm = e.getAsJsonObject();
            if (c.uid().equals(str(cm, "belong_user_id")) && isTake(cm, style, text)) {
                n++;
            }
        }
        return n;
    }

    /** One sentence per subtitle line of the video, in order, so indexes match its subtitles. */
    private JsonArray sentences(Call c) {
        JsonObject v = s.find("videos", "id", c.need("videoId"));
        JsonArray list = new JsonArray();
        if (v != null) {
            for (JsonElement line : v.getAsJsonArray("subtitles")) {
                JsonArray l = line.getAsJsonArray();
                list.add(obj("en_text", l.get(2).getAsString(), "cn_text", l.get(3).getAsString(),
                        "count", takes(c, str(v, "id"), 3, l.get(2).getAsString())));
            }
        }
        return list;
    }
}
