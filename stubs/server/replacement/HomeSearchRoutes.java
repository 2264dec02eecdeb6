// Replacement for the app's server (which can't be had here): search (videos, users, hot words),
// the channel page (hot searches and categories with their tags), a category's and a tag's videos,
// the day / week / month rankings, and today's study record.
package replacement;

import static replacement.ReplacementServer.obj;
import static replacement.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Content: "categories" ({id, name, event_name, children [{id, name}]}; a video's category is a
 * category id, a child category holds the videos tagged with its id), "hot_words" (word → times searched, as seeds), "plays"
 * (seeds {video_id, days_ago, user, stay_time}, and every play the app reports: the plays the rankings count). Every
 * search for a word counts toward the hot words. Lists page by page (from 0) and count (default 20).
 */
public class HomeSearchRoutes {
    private final ReplacementServer s;
    private final Map<String, Integer> searched = new HashMap<>();

    HomeSearchRoutes(ReplacementServer s) {
        this.s = s;
        for (Map.Entry<String, JsonElement> e : ReplacementServer.child(s.content, "hot_words").entrySet()) {
            searched.put(e.getKey(), e.getValue().getAsInt());
        }
        // Seeded plays say how many days ago they were; played ones (HomeRoutes) carry their date.
        for (JsonElement e : s.list("plays")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("date", StudyRoutes.today().minusDays(p.get("days_ago").getAsInt()).toString());
        }
        s.route("GET", "/search", false, this::search);
        s.route("GET", "/exploration/categoryPage", false, c -> obj("category", s.list("categories"), "top_search", hotWords()));
        s.route("GET", "/category/videos", false, this::categoryVideos);
        s.route("GET", "/tag/videoList", false, c -> page(c, videos(v -> tags(v).contains(c.need("tagId")), c.user)));
        s.route("GET", "/exploration/rankingPage", false, this::ranking);
        s.route("GET", "/user/getTodaySocial", true, this::todaySocial);
    }

    interface Match {
        boolean test(JsonObject video);
    }

    /** type video / topSearch: videos whose title, sub_title, description, category or a tag holds q; user: users by nick name. */
    private Object search(Call c) {
        String q = c.need("q").toLowerCase(Locale.ROOT);
        String type = c.need("type");
        searched.merge(c.str("q"), 1, Integer::sum);
        if (type.equals("user")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.users.values()) {
                if (str(u, "nick_name").toLowerCase(Locale.ROOT).contains(q)) {
                    out.add(userView(u, c.user));
                }
            }
            out.sort(Comparator.comparing(u -> str(u, "id")));
            return page(c, out);
        }
        if (!type.equals("video") && !type.equals("topSearch")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "不支持的搜索类型 " + type);
        }
        return page(c, videos(v -> {
            String text = String.join(" ", str(v, "title"), str(v, "sub_title"), str(v, "description"),
                    str(v, "category"), String.join(" ", tags(v)));
            return text.toLowerCase(Locale.ROOT).contains(q);
        }, c.user));
    }

    /** The ten words searched most, seeds included. */
    private List<String> hotWords() {
        List<String> words = new ArrayList<>(searched.keySet());
        words.sort(Comparator.comparing((String w) -> -searched.get(w)).thenComparing(w -> w));
        return words.subList(0, Math.min(10, words.size()));
    }

    /** categoryName: a category's or child category's name (or id); a child holds the videos tagged with its id. */
    private Object categoryVideos(Call c) {
        String name = c.need("categoryName");
        String id = name;
        for (JsonElement e : s.list("categories")) {
            JsonObject cat = e.getAsJsonObject();
            List<JsonElement> all = new ArrayList<>(List.of(cat));
            cat.getAsJsonArray("children").forEach(all::add);
            for (JsonElement one : all) {
                if (name.equals(str(one.getAsJsonObject(), "name"))) {
                    id = str(one.getAsJsonObject(), "id");
                }
            }
        }
        String key = id;
        return page(c, videos(v -> str(v, "category").equals(key) || tags(v).contains(key), c.user));
    }

    /** type 0 day, 1 week, 2 month: videos by plays in that window, most first; ranking_index from 1. */
    private Object ranking(Call c) {
        int type = c.num("type", -1);
        if (type < 0 || type > 2) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "type 只能是 0、1、2");
        }
        int days = type == 0 ? 1 : type == 1 ? 7 : 30;
        Map<String, Integer> plays = new HashMap<>();
        for (JsonElement e : s.list("plays")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "date").compareTo(StudyRoutes.today().minusDays(days).toString()) > 0) {
                plays.merge(str(p, "video_id"), 1, Integer::sum);
            }
        }
        List<JsonObject> ranked = videos(v -> plays.containsKey(str(v, "id")), c.user);
        ranked.sort(Comparator.comparing((JsonObject r) -> -plays.get(id(r))).thenComparing(HomeSearchRoutes::id));
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).getAsJsonObject("social_info").addProperty("ranking_index", i + 1);
            ranked.get(i).getAsJsonObject("social_info").addProperty("play_count", plays.get(id(ranked.get(i))));
        }
        return page(c, ranked);
    }

    /** Today's numbers of the session user (StudyRoutes.figures): study time, plays and follow-read posts. */
    private Object todaySocial(Call c) {
        JsonObject today = StudyRoutes.figures(s, c.uid());
        return obj("today_study_time", today.get("today_study_time"), "today_play_count", today.get("today_play_count"),
                "today_imitate_count", today.get("today_imitate_count"));
    }

    private static String id(JsonObject row) {
        return str(row.getAsJsonObject("video_info"), "id");
    }

    static List<String> tags(JsonObject v) {
        List<String> out = new ArrayList<>();
        if (v.get("tags") instanceof JsonArray) {
            for (JsonElement t : v.getAsJsonArray("tags")) {
                out.add(t.getAsString());
            }
        }
        return out;
    }

    /** The uuids the user follows: the mine state when made, else its seed. */
    private List<String> following(JsonObject user) {
        List<String> out = new ArrayList<>();
        JsonObject mine = user == null ? null : user.getAsJsonObject("mine");
        if (mine == null && user != null) {
            mine = ReplacementServer.child(ReplacementServer.child(s.content, "mine"), "users")
                    .getAsJsonObject(str(user, "uuid"));
        }
        if (mine != null && mine.get("following") instanceof JsonArray) {
            for (JsonElement e : mine.getAsJsonArray("following")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private JsonObject userView(JsonObject u, JsonObject viewer) {
        return obj("id", str(u, "uuid"), "nick_name", str(u, "nick_name"), "avatar", str(u, "avatar"),
                "desc", str(u, "desc"), "is_followed", following(viewer).contains(str(u, "uuid")));
    }

    /** VideoInfo rows (HomeRoutes.row) of the matching videos, in content order. */
    private List<JsonObject> videos(Match match, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (!match.test(v)) {
                continue;
            }
            out.add(s.home.row(v, viewer));
        }
        return out;
    }

    private static <T> List<T> page(Call c, List<T> all) {
        int count = Math.max(1, c.num("count", 20));
        int from = Math.max(0, c.num("page", 0)) * count;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + count));
    }
}
