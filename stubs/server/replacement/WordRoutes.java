// Replacement for the app's server (which can't be had here): the word-capsule membership and its
// orders, word books (lexicons) with their levels and tests, word clips, learned words and the film
// capsules' sentences. An order stays unpaid until a test calls ReplacementServer.markOrderPaid.
package replacement;

import static replacement.ReplacementServer.obj;
import static replacement.ReplacementServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders are kept by order_id: {uuid, ware_id, out_trade_no, pay_type}. When the status of a paid
 * order is read, its user becomes a member (the member object of the user record).
 */
class WordRoutes {
    static final int ALREADY_MEMBER_DETAIL = 40000, ALREADY_MEMBER = 60000, NO_ORDER = 40401, NEED_MEMBER = 60001,
            LEVEL_LOCKED = 40301;

    private final ReplacementServer s;
    final Map<String, JsonObject> orders = new HashMap<>();
    private int nextOrder = 1;

    WordRoutes(ReplacementServer s) {
        this.s = s;
        s.route("GET", "/word/wordCapsuleMemberDetail", false, this::memberDetail);
        s.route("POST", "/word/createOrder", true, this::createOrder);
        s.route("POST", "/word/payOrder", true, this::payOrder);
        s.route("GET", "/word/orderStatus", true, this::orderStatus);
        s.route("GET", "/word/getReciteInfo", true, this::reciteInfo);
        s.route("GET", "/word/getLexiconList", true, this::lexiconList);
        s.route("POST", "/word/setReciteInfo", true, this::setReciteInfo);
        s.route("GET", "/word/getEpisodeInfo", true, this::episodeInfo);
        s.route("POST", "/word/reportEpisodeInfo", true, this::reportEpisode);
        s.route("GET", "/word/episodeWordAssess", true, this::assess);
        s.route("GET", "/word/reciteShare", true, this::reciteShare);
        s.route("GET", "/word/capsule", false, this::capsule);
        s.route("GET", "/word/episodeWordCapsule", true, this::episodeCapsule);
        s.route("POST", "/word/learn/add", true, this::learnAdd);
        s.route("GET", "/word/learn/list", true, this::learnList);
        s.route("POST", "/word/setOverlook", true, this::overlook);
        s.route("POST", "/word/feedbackCapsule", false, this::feedback);
        s.route("GET", "/filmCapsule/getFilmCapsuleList", false, this::films);
        s.route("GET", "/filmCapsule/getSentenceList", true, this::filmSentences);
        s.route("GET", "/filmCapsule/getSentenceInfo", true, this::sentenceInfo);
        s.route("POST", "/filmCapsule/setSentenceInfo", true, this::setSentenceInfo);
        s.route("GET", "/filmCapsule/getSentenceShare", true, this::sentenceShare);
        s.route("GET", "/video/learnWords", false, this::videoWords);
        s.route("GET", "/word/translate", false, this::translate);
    }

    /**
     * A word looked up on a video (word, video_id, source): its card, and how often it was read
     * after that video (the video's word takes, style-2 comments on the word).
     */
    private Object translate(Call c) {
        JsonObject card = wordCard(c.need("word").toLowerCase());
        String videoId = c.need("video_id");
        if (s.find("videos", "id", videoId) == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
        }
        int takes = 0;
        for (JsonElement e : s.home.comments(videoId)) {
            if (TextbookRoutes.isTake(e.getAsJsonObject(), 2, str(card, "word"))) {
                takes++;
            }
        }
        card.add("word_extend_info", obj("style", 2, "is_display", 1, "video_id", videoId,
                "word_imitate_count", takes));
        return card;
    }

    // ---------- a video's words to learn: its marked words and the known words its English
    // lines hold, each in the vocabulary ranges of content "word_vocabularies" ----------

    /** The ranges (mine.options.vocabulary_list), the user's own range, and the video's words. */
    private Object videoWords(Call c) {
        JsonObject video = s.find("videos", "id", c.need("videoId"));
        if (video == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "视频不存在");
        }
        java.util.Set<String> found = new java.util.LinkedHashSet<>();
        video.getAsJsonArray("subtitle_mark_list").forEach(e -> found.add(e.getAsString().toLowerCase()));
        for (JsonElement line : video.getAsJsonArray("subtitles")) {
            for (String w : line.getAsJsonArray().get(2).getAsString().toLowerCase().split("[^a-z']+")) {
                if (s.find("words", "word", w) != null) {
                    found.add(w);
                }
            }
        }
        com.google.gson.JsonArray ranges = ReplacementServer.child(ReplacementServer.child(s.content, "mine"), "options")
                .getAsJsonArray("vocabulary_list");
        JsonObject mine = c.user == null ? null : c.user.has("mine") ? c.user.getAsJsonObject("mine")
                : ReplacementServer.child(ReplacementServer.child(s.content, "mine"), "users").getAsJsonObject(c.uid());
        JsonObject own = ranges.get(0).getAsJsonObject();
        for (JsonElement r : ranges) {
            if (str(r.getAsJsonObject(), "id").equals(str(mine, "vocabulary"))) {
                own = r.getAsJsonObject();
            }
        }
        java.util.Set<String> learned = new java.util.HashSet<>();
        if (c.user != null) {
            learned(c.user).forEach(e -> learned.add(str(e.getAsJsonObject(), "word")));
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String w : found) {
            JsonObject item = obj("word", w, "had_learned", learned.contains(w));
            item.add("belong_vocabulary_ids", ReplacementServer.child(s.content, "word_vocabularies").get(w));
            list.add(item);
        }
        JsonObject reply = obj("user_vocabulary", own);
        reply.add("vocabulary_list", ranges);
        reply.add("word_list", list);
        return reply;
    }

    // ---------- film capsules (content "films": {film_id, name, cover, event_id, is_free,
    // members_only, sentences: [sentence id]}); a user's best take per sentence: user.sentences
    // {id: {score, star_count}} ----------

    static final int SENTENCE_PAGE = 10;

    private JsonObject film(String id) {
        JsonObject f = s.find("films", "film_id", id);
        if (f == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "影片不存在");
        }
        return f;
    }

    private JsonObject filmFor(JsonObject user, JsonObject f) {
        int learned = 0;
        for (JsonElement id : f.getAsJsonArray("sentences")) {
            learned += user != null && ReplacementServer.child(user, "sentences").has(id.getAsString()) ? 1 : 0;
        }
        boolean locked = f.get("members_only").getAsBoolean() && !isMember(user);
        return obj("film_id", str(f, "film_id"), "name", str(f, "name"), "cover", str(f, "cover"), "event_id",
                str(f, "event_id"), "is_free", f.get("is_free").getAsBoolean(), "need_purchase", locked,
                "sentence_count", f.getAsJsonArray("sentences").size(), "learned_count", learned);
    }

    /** Films, page from 0, twelve a page. */
    private Object films(Call c) {
        com.google.gson.JsonArray all = s.list("films"), page = new com.google.gson.JsonArray();
        for (int i = c.num("page", 0) * 12; i < all.size() && page.size() < 12; i++) {
            page.add(filmFor(c.user, all.get(i).getAsJsonObject()));
        }
        return page;
    }

    /** A film's sentence (index and ts_order: its place in the film, from 1) with the user's best take. */
    private JsonObject sentence(JsonObject user, JsonObject f, int order) {
        String id = f.getAsJsonArray("sentences").get(order - 1).getAsString();
        JsonObject line = s.find("sentences", "id", id);
        JsonObject best = ReplacementServer.child(user, "sentences").getAsJsonObject(id);
        return obj("id", line.get("id").getAsInt(), "index", order, "ts_order", order,
                "film_id", str(f, "film_id"), "en_sentence", str(line, "en_text"), "cn_sentence", str(line, "cn_text"),
                "word_count", str(line, "en_text").split("\\s+").length, "has_learned", best != null,
                "score", best == null ? 0 : best.get("score").getAsInt(), "star_count",
                best == null ? 0 : best.get("star_count").getAsInt(), "sentence_count", f.getAsJsonArray("sentences").size());
    }

    private JsonObject unlockedFilm(Call c, String id) {
        JsonObject f = film(id);
        if (filmFor(c.user, f).get("need_purchase").getAsBoolean()) {
            throw new ReplacementServer.Fail(NEED_MEMBER, "需购买大会员");
        }
        return f;
    }

    /**
     * glide 0: from tsOrder on (the start when 0); 1: after tsOrder; -1: the page before tsOrder.
     * A row of the list shows the best take under list_star_count and list_score.
     */
    private Object filmSentences(Call c) {
        JsonObject f = unlockedFilm(c, c.need("filmId"));
        int total = f.getAsJsonArray("sentences").size(), at = c.num("tsOrder", 0), glide = c.num("glide", 0);
        int from = glide == 1 ? at + 1 : glide == -1 ? Math.max(1, at - SENTENCE_PAGE) : Math.max(1, at);
        int to = glide == -1 ? at - 1 : Math.min(total, from + SENTENCE_PAGE - 1);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = from; i <= to; i++) {
            JsonObject row = sentence(c.user, f, i);
            row.add("list_star_count", row.get("star_count"));
            row.add("list_score", row.get("score"));
            list.add(row);
        }
        JsonObject reply = obj("film_info", filmFor(c.user, f));
        reply.add("sentence_list", list);
        return reply;
    }

    /** The film and place of a sentence id, or a 404. */
    private Object[] place(String id) {
        for (JsonElement e : s.list("films")) {
            com.google.gson.JsonArray ids = e.getAsJsonObject().getAsJsonArray("sentences");
            for (int i = 0; i < ids.size(); i++) {
                if (id.equals(ids.get(i).getAsString())) {
                    return new Object[]{e.getAsJsonObject(), i + 1};
                }
            }
        }
        throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "句子不存在");
    }

    private JsonObject sentenceData(Call c, String id) {
        Object[] at = place(id);
        JsonObject f = unlockedFilm(c, str((JsonObject) at[0], "film_id"));
        JsonObject line = sentence(c.user, f, (Integer) at[1]);
        JsonObject video = s.find("videos", "id", str(s.find("sentences", "id", id), "video_id")).deepCopy();
        video.remove("subtitles");
        JsonObject data = obj("sentence_info", line);
        data.add("video_info", video);
        return data;
    }

    /** Sentences with their clips, by ids (comma separated). */
    private Object sentenceInfo(Call c) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String id : c.need("ids").split(",")) {
            list.add(sentenceData(c, id.trim()));
        }
        return list;
    }

    /**
     * Scores a take (commentUnify {play_url, duration in seconds}) against the sentence: the nearer
     * its length to 0.4 s a word plus 0.5 s, the higher (0..100); 85+ three stars, 70+ two, 50+
     * one. The best take is kept.
     */
    private Object setSentenceInfo(Call c) {
        String id = c.need("id");
        JsonObject take = com.google.gson.JsonParser.parseString(c.need("commentUnify")).getAsJsonObject();
        if (str(take, "play_url").isEmpty()) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "缺少录音");
        }
        JsonObject line = s.find("sentences", "id", id);
        int score = score(str(line, "en_text"), take.get("duration").getAsLong());
        JsonObject best = ReplacementServer.child(c.user, "sentences").getAsJsonObject(id);
        place(id);
        if (best == null || best.get("score").getAsInt() < score) {
            ReplacementServer.child(c.user, "sentences").add(id, obj("score", score, "star_count", stars(score)));
        }
        JsonObject data = sentenceData(c, id);
        data.getAsJsonObject("sentence_info").addProperty("score", score);
        data.getAsJsonObject("sentence_info").addProperty("star_count", stars(score));
        return data;
    }

    /**
     * Joins the paths these jobs share with the home feed's (HomeRoutes'): word takes posted as
     * comments (/social/addComment) are scored first: a take of style 2 (a word read after its
     * clip) with a recording gets score and star from its length against the word, as sentence
     * takes do; a PK share of a film sentence (/share/shareInfo type filmCapsulePk, id = the
     * sentence) is answered here from the user's best take, other shares go on to the feed's.
     */
    void joinSharedPaths() {
        ReplacementServer.Handler store = s.handler("POST", "/social/addComment");
        s.route("POST", "/social/addComment", true, c -> {
            JsonObject take;
            try {
                take = com.google.gson.JsonParser.parseString(c.str("commentUnify")).getAsJsonObject();
            } catch (RuntimeException e) {
                return store.handle(c);
            }
            if (str(take, "style").equals("2") && !str(take, "play_url").isEmpty()) {
                int score = score(str(take, "content"), take.get("duration").getAsLong());
                take.addProperty("score", score);
                take.addProperty("star", stars(score));
                c.params.put("commentUnify", take.toString());
            }
            return store.handle(c);
        });
        ReplacementServer.Handler share = s.handler("GET", "/share/shareInfo");
        s.route("GET", "/share/shareInfo", false, c -> c.str("type").equals("filmCapsulePk") ? pkShare(c) : share.handle(c));
    }

    /** A challenge to read a film sentence: the sharer's best score to beat (login needed). */
    private Object pkShare(Call c) {
        if (c.user == null) {
            throw new ReplacementServer.Fail(ReplacementServer.LOGIN_REQUIRED, "登录已失效，请重新登录");
        }
        String id = c.need("id");
        JsonObject f = (JsonObject) place(id)[0];
        JsonObject best = ReplacementServer.child(c.user, "sentences").getAsJsonObject(id);
        String line = str(s.find("sentences", "id", id), "en_text");
        return obj("share_url", s.origin + "/media/share/pk-" + id + "-" + c.uid() + ".html", "webpage_url",
                s.origin + "/media/share/pk-" + id + "-" + c.uid() + ".html", "snapshot_url", str(f, "cover"),
                "title", best == null ? "来和我PK《" + str(f, "name") + "》的台词" : "我读《" + str(f, "name") + "》得了"
                        + best.get("score").getAsInt() + "分，来PK", "sub_title", line, "share_style", 0);
    }

    static int score(String text, long seconds) {
        double expected = 0.4 * text.trim().split("\\s+").length + 0.5;
        return (int) Math.max(0, 100 - Math.abs(seconds - expected) * 100 / expected);
    }

    static int stars(int score) {
        return score >= 85 ? 3 : score >= 70 ? 2 : score >= 50 ? 1 : 0;
    }

    /** The poster of the user's best take of a sentence, the sentence a single text piece of out_list. */
    private Object sentenceShare(Call c) {
        String id = c.need("id");
        JsonObject best = ReplacementServer.child(c.user, "sentences").getAsJsonObject(id);
        if (best == null) {
            throw new ReplacementServer.Fail(LEVEL_LOCKED, "尚未跟读");
        }
        JsonObject f = (JsonObject) place(id)[0];
        return obj("name", str(f, "name"), "cover", str(f, "cover"), "post_bg", s.origin + "/media/img/poster.png",
                "has_activity", "0", "qr_url", s.origin + "/media/share/sentence-" + id, "share_title",
                "我在《" + str(f, "name") + "》跟读得了" + best.get("score").getAsInt() + "分", "share_sub_title", "来挑战我吧",
                "star_count", best.get("star_count").getAsInt(), "score", best.get("score").getAsInt(),
                "learned_count", filmFor(c.user, f).get("learned_count").getAsInt(),
                "out_list", java.util.List.of(obj("w", str(s.find("sentences", "id", id), "en_text"), "v", 1)));
    }

    // ---------- word clips (content "word_clips": word → video ids); a non-member sees the first
    // FREE_CLIPS clips of a word and FREE_WORDS new words a day ----------

    static final int FREE_CLIPS = 1, FREE_WORDS = 5, CLIP_PAGE = 1;
    /** Reports of clips: "videoId word style". */
    final java.util.List<String> feedback = new java.util.ArrayList<>();

    private static String today() {
        return java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString();
    }

    /** The word card: {word, explains, us_phonetic, us_speech, created_at}. */
    private JsonObject wordCard(String word) {
        JsonObject w = s.find("words", "word", word);
        if (w == null) {
            throw new ReplacementServer.Fail(ReplacementServer.NOT_FOUND, "单词不存在");
        }
        return obj("word", str(w, "word"), "explains", str(w, "explains"), "us_phonetic", str(w, "us_phonetic"),
                "us_speech", str(w, "us_speech"));
    }

    /** The word's clips from page (CLIP_PAGE a page), the first one being the video asked for. */
    private JsonObject clips(Call c, String word, String videoId) {
        JsonObject card = wordCard(word);
        java.util.List<String> ids = new java.util.ArrayList<>();
        JsonElement listed = s.content.getAsJsonObject("word_clips").get(str(card, "word"));
        if (listed != null) {
            listed.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        }
        if (ids.remove(videoId)) {
            ids.add(0, videoId);
        }
        boolean member = isMember(c.user);
        int open = member ? ids.size() : Math.min(FREE_CLIPS, ids.size());
        com.google.gson.JsonArray page = new com.google.gson.JsonArray();
        for (int i = c.num("page", 0) * CLIP_PAGE; i < open && page.size() < CLIP_PAGE; i++) {
            JsonObject v = s.find("videos", "id", ids.get(i)).deepCopy();
            v.remove("subtitles");
            page.add(v);
        }
        int free = -1;
        if (!member) {
            java.util.Set<String> used = learnedOn(c.user, today());
            used.remove(str(card, "word"));
            free = Math.max(0, FREE_WORDS - used.size());
        }
        JsonObject reply = obj("video_count", ids.size(), "free_count", free);
        reply.add("word_card", card);
        reply.add("video_list", page);
        return reply;
    }

    /** Clips of a word for a video (videoId, word, page, source). */
    private Object capsule(Call c) {
        return clips(c, c.need("word"), c.str("videoId"));
    }

    /** Clips of a word of a level (lexiconMetaId, episodeNumber, word, page). */
    private Object episodeCapsule(Call c) {
        JsonObject l = lexicon(c.need("lexiconMetaId"));
        if (!words(l, level(c, l)).contains(c.need("word"))) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "单词不在本关");
        }
        return clips(c, c.need("word"), "");
    }

    /** The user's learned words: user.learned [{word, created_at}], newest last. */
    private static com.google.gson.JsonArray learned(JsonObject user) {
        if (!(user.get("learned") instanceof com.google.gson.JsonArray)) {
            user.add("learned", new com.google.gson.JsonArray());
        }
        return user.getAsJsonArray("learned");
    }

    private static java.util.Set<String> learnedOn(JsonObject user, String day) {
        java.util.Set<String> words = new java.util.HashSet<>();
        if (user != null) {
            for (JsonElement e : learned(user)) {
                if (str(e.getAsJsonObject(), "created_at").startsWith(day)) {
                    words.add(str(e.getAsJsonObject(), "word"));
                }
            }
        }
        return words;
    }

    /** Adds the word to the learned list once a day (a word learned again moves to today). */
    private Object learnAdd(Call c) {
        String word = str(wordCard(c.need("word")), "word");
        com.google.gson.JsonArray list = learned(c.user);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (word.equals(str(list.get(i).getAsJsonObject(), "word"))) {
                list.remove(i);
            }
        }
        String now = java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Shanghai"))
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        list.add(obj("word", word, "created_at", now));
        return null;
    }

    /** Learned words, newest first, count a page from page 0. */
    private Object learnList(Call c) {
        com.google.gson.JsonArray list = learned(c.user), page = new com.google.gson.JsonArray();
        int count = Math.max(1, c.num("count", 20));
        for (int i = list.size() - 1 - c.num("page", 0) * count; i >= 0 && page.size() < count; i--) {
            JsonObject item = wordCard(str(list.get(i).getAsJsonObject(), "word"));
            item.addProperty("created_at", str(list.get(i).getAsJsonObject(), "created_at"));
            page.add(item);
        }
        return page;
    }

    /** The word is not to be learned again: it leaves the learned list and is kept in user.overlooked. */
    private Object overlook(Call c) {
        String word = str(wordCard(c.need("word")), "word");
        com.google.gson.JsonArray list = learned(c.user);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (word.equals(str(list.get(i).getAsJsonObject(), "word"))) {
                list.remove(i);
            }
        }
        ReplacementServer.child(c.user, "overlooked").addProperty(word, c.str("videoId"));
        return null;
    }

    /** A clip reported wrong: style 1..4. */
    private Object feedback(Call c) {
        int style = c.num("style", 0);
        if (style < 1 || style > 4) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "反馈类型错误");
        }
        feedback.add(c.need("videoId") + " " + c.need("word") + " " + style);
        return null;
    }

    // ---------- word books (content "lexicons": {id, name, snapshot_url, event_id, members_only,
    // episodes: [[word...]...]}); a user's progress: user.recite {current, books: {id: {episode,
    // studied: {n: [word]}, passed: {n: [word]}}}} ----------

    private JsonObject lexicon(String id) {
        JsonObject l = s.find("lexicons", "id", id);
        if (l == null) {
            throw new ReplacementServer.Fail(NO_ORDER, "词库不存在");
        }
        return l;
    }

    static JsonObject progress(JsonObject user, String lexiconId) {
        return ReplacementServer.child(ReplacementServer.child(ReplacementServer.child(user, "recite"), "books"), lexiconId);
    }

    private static int wordCount(JsonObject l) {
        int n = 0;
        for (JsonElement e : l.getAsJsonArray("episodes")) {
            n += e.getAsJsonArray().size();
        }
        return n;
    }

    private static java.util.List<String> words(JsonObject l, int episode) {
        java.util.List<String> list = new java.util.ArrayList<>();
        l.getAsJsonArray("episodes").get(episode - 1).getAsJsonArray().forEach(w -> list.add(w.getAsString()));
        return list;
    }

    /** Words of that episode the user has in that set (studied or passed). */
    private static java.util.Set<String> marked(JsonObject progress, String set, int episode) {
        java.util.Set<String> done = new java.util.HashSet<>();
        JsonElement e = ReplacementServer.child(progress, set).get(String.valueOf(episode));
        if (e != null) {
            e.getAsJsonArray().forEach(w -> done.add(w.getAsString()));
        }
        return done;
    }

    /** A book as the user sees it (ReciteInfoModel). episode_number: the last level passed. */
    private JsonObject book(JsonObject l, JsonObject user) {
        JsonObject p = progress(user, str(l, "id"));
        int episode = p.has("episode") ? p.get("episode").getAsInt() : 0;
        int recited = 0;
        for (int i = 1; i <= episode; i++) {
            recited += words(l, i).size();
        }
        boolean locked = l.has("members_only") && l.get("members_only").getAsBoolean() && !isMember(user);
        return obj("id", str(l, "id"), "name", str(l, "name"), "word_count", wordCount(l), "snapshot_url",
                str(l, "snapshot_url"), "event_id", str(l, "event_id"), "need_purchase", locked, "recite_count", recited,
                "episode_total_count", l.getAsJsonArray("episodes").size(), "episode_number", episode,
                "spe_episode_list", new com.google.gson.JsonArray(), "tips", locked ? "需购买大会员" : "免费");
    }

    /** The user's current book, or an empty object when none is chosen. */
    private Object reciteInfo(Call c) {
        String current = str(ReplacementServer.child(c.user, "recite"), "current");
        return current.isEmpty() ? new JsonObject() : book(lexicon(current), c.user);
    }

    /** page counts from 0, ten books a page; past the end the list is empty. */
    private Object lexiconList(Call c) {
        com.google.gson.JsonArray page = new com.google.gson.JsonArray();
        com.google.gson.JsonArray all = s.list("lexicons");
        for (int i = c.num("page", 0) * 10; i < all.size() && page.size() < 10; i++) {
            page.add(book(all.get(i).getAsJsonObject(), c.user));
        }
        return page;
    }

    /** Makes the book current; a book for members only needs membership (60001). */
    private Object setReciteInfo(Call c) {
        JsonObject l = lexicon(c.need("lexiconMetaId"));
        if (book(l, c.user).get("need_purchase").getAsBoolean()) {
            throw new ReplacementServer.Fail(NEED_MEMBER, "需购买大会员");
        }
        ReplacementServer.child(c.user, "recite").addProperty("current", str(l, "id"));
        return null;
    }

    /** The level (episodeNumber) of a book, open when the one before it is passed. */
    private int level(Call c, JsonObject l) {
        int n = c.num("episodeNumber", 0);
        if (n < 1 || n > l.getAsJsonArray("episodes").size()) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "关卡不存在");
        }
        if (book(l, c.user).get("need_purchase").getAsBoolean()) {
            throw new ReplacementServer.Fail(NEED_MEMBER, "需购买大会员");
        }
        JsonObject p = progress(c.user, str(l, "id"));
        if (n > (p.has("episode") ? p.get("episode").getAsInt() : 0) + 1) {
            throw new ReplacementServer.Fail(LEVEL_LOCKED, "完成前面关卡后解锁");
        }
        return n;
    }

    /**
     * status 1 (study) until every word of the level is studied, then 2 (test); study_word_list
     * holds the words not yet studied (all once studied), assess_word_list those not yet passed.
     */
    private Object episodeInfo(Call c) {
        JsonObject l = lexicon(c.need("lexiconMetaId"));
        int n = level(c, l);
        JsonObject p = progress(c.user, str(l, "id"));
        java.util.List<String> all = words(l, n), study = new java.util.ArrayList<>(all), assess = new java.util.ArrayList<>(all);
        study.removeAll(marked(p, "studied", n));
        assess.removeAll(marked(p, "passed", n));
        return obj("episode_meta_id", str(l, "id") + "-" + n, "lexicon_meta_id", str(l, "id"), "episode_number", n,
                "status", study.isEmpty() ? 2 : 1, "word_count", all.size(),
                "study_word_list", study.isEmpty() ? all : study, "assess_word_list", assess.isEmpty() ? all : assess);
    }

    /** style 0: the word was studied; style 1: it was answered right. All passed: the level is passed. */
    private Object reportEpisode(Call c) {
        JsonObject l = lexicon(c.need("lexiconMetaId"));
        int n = level(c, l);
        String word = c.need("word"), style = c.need("style");
        if (!words(l, n).contains(word) || !(style.equals("0") || style.equals("1"))) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "单词不在本关");
        }
        JsonObject p = progress(c.user, str(l, "id"));
        JsonObject set = ReplacementServer.child(p, style.equals("0") ? "studied" : "passed");
        java.util.Set<String> done = marked(p, style.equals("0") ? "studied" : "passed", n);
        if (done.add(word)) {
            set.add(String.valueOf(n), ReplacementServer.GSON.toJsonTree(done));
        }
        if (style.equals("1") && done.containsAll(words(l, n)) && (!p.has("episode") || p.get("episode").getAsInt() < n)) {
            p.addProperty("episode", n);
        }
        return null;
    }

    /** Each word with its meaning and up to three other words' meanings, in a fixed shuffle. */
    private Object assess(Call c) {
        JsonObject l = lexicon(c.need("lexiconMetaId"));
        int n = level(c, l);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String word : c.need("words").split(",")) {
            JsonObject w = s.find("words", "word", word);
            if (w == null || !words(l, n).contains(word)) {
                throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "单词不在本关");
            }
            java.util.List<JsonObject> choices = new java.util.ArrayList<>();
            choices.add(obj("explain", str(w, "explains"), "is_correct", true));
            for (JsonElement o : s.list("words")) {
                if (choices.size() < 4 && !word.equals(str(o.getAsJsonObject(), "word"))) {
                    choices.add(obj("explain", str(o.getAsJsonObject(), "explains"), "is_correct", false));
                }
            }
            java.util.Collections.rotate(choices, word.length() % choices.size());
            JsonObject item = obj("word", word, "explains", str(w, "explains"), "us_phonetic", str(w, "us_phonetic"),
                    "us_speech", str(w, "us_speech"));
            item.add("other_explains", ReplacementServer.GSON.toJsonTree(choices));
            list.add(item);
        }
        return obj("word_assess_list", list);
    }

    /** The poster of a passed level. */
    private Object reciteShare(Call c) {
        JsonObject l = lexicon(c.need("lexiconMetaId"));
        int n = c.num("episodeNumber", 0);
        JsonObject p = progress(c.user, str(l, "id"));
        if (n < 1 || !p.has("episode") || p.get("episode").getAsInt() < n) {
            throw new ReplacementServer.Fail(LEVEL_LOCKED, "关卡尚未通过");
        }
        return obj("word_count", words(l, n).size(), "episode_number", n, "lexicon_name", str(l, "name"),
                "share_title", "我通过了" + str(l, "name") + "第" + n + "关", "share_sub_title", "一起来背单词",
                "has_activity", "0", "user_id", c.uid(), "qr_url", s.origin + "/media/share/" + str(l, "id") + "-" + n,
                "share_cover_url", s.origin + "/media/img/" + str(l, "id") + ".png");
    }

    private static boolean isMember(JsonObject user) {
        JsonObject member = user == null ? null : user.getAsJsonObject("member");
        return member != null && member.has("is_member") && member.get("is_member").getAsBoolean();
    }

    private JsonObject goods(String id) {
        for (JsonElement g : s.list("member_goods")) {
            if (id == null || id.equals(str(g.getAsJsonObject(), "id"))) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The offer: {id, sale_content, prime_content}; a member gets 40000 instead. */
    private Object memberDetail(Call c) {
        if (isMember(c.user)) {
            throw new ReplacementServer.Fail(ALREADY_MEMBER_DETAIL, "您已是会员");
        }
        JsonObject g = goods(null);
        return obj("id", str(g, "id"), "sale_content", str(g, "sale_content"), "prime_content", str(g, "prime_content"));
    }

    /** wareId: one of member_goods; a member gets 60000. */
    private Object createOrder(Call c) {
        if (isMember(c.user)) {
            throw new ReplacementServer.Fail(ALREADY_MEMBER, "您已是会员");
        }
        JsonObject g = goods(c.need("wareId"));
        if (g == null) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "商品不存在");
        }
        String id = "o" + nextOrder++;
        orders.put(id, obj("uuid", c.uid(), "ware_id", str(g, "id")));
        String amount = String.format("%.2f", g.get("price").getAsInt() / 100.0);
        return obj("order_id", id, "total_amount", amount, "ipay_amount", amount, "pay_deadline", 1800);
    }

    private JsonObject order(Call c) {
        JsonObject o = orders.get(c.need("orderId"));
        if (o == null || !c.uid().equals(str(o, "uuid"))) {
            throw new ReplacementServer.Fail(NO_ORDER, "订单不存在");
        }
        return o;
    }

    /** payType 1 = WeChat, 0 = Alipay: the sign info for that channel and a fresh out_trade_no. */
    private Object payOrder(Call c) {
        JsonObject o = order(c);
        String type = c.need("payType");
        if (!type.equals("0") && !type.equals("1")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "不支持的支付方式");
        }
        String tradeNo = "t" + ReplacementServer.newId();
        o.addProperty("out_trade_no", tradeNo);
        o.addProperty("pay_type", type);
        JsonObject reply = obj("out_trade_no", tradeNo, "pay_deadline", 1800);
        if (type.equals("1")) {
            reply.add("we_pay_sign_info", obj("appid", "wx-replacement", "partner_id", "p1", "prepay_id", "pre-" + tradeNo,
                    "package", "Sign=WXPay", "nonce_str", ReplacementServer.newId(), "time_stamp",
                    String.valueOf(System.currentTimeMillis() / 1000), "sign", "sign-" + tradeNo));
        } else {
            reply.add("ali_pay_sign_info", obj("sign", "out_trade_no=" + tradeNo + "&sign=replacement"));
        }
        return reply;
    }

    /** show_status 1 once the order is paid (its user then is a member), else 0 (waiting). */
    private Object orderStatus(Call c) {
        String id = c.need("orderId");
        order(c);
        if (!s.accounts.paidOrders.contains(id)) {
            return obj("show_status", 0);
        }
        JsonObject member = ReplacementServer.child(c.user, "member");
        member.addProperty("is_member", true);
        member.addProperty("is_purchase", true);
        return obj("show_status", 1);
    }

    /** The last order made, or null. */
    String lastOrderId() {
        return nextOrder == 1 ? null : "o" + (nextOrder - 1);
    }
}
