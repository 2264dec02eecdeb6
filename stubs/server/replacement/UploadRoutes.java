// Replacement for the app's server (which can't be had here): upload slots and the file store
// behind them. OSS puts arrive by proxy (the server sets http.proxyHost to itself, so the OSS
// SDK's requests for its bucket hosts come here, and the SDK leaves HTTPDNS off) under /oss/<key>
// and must carry an Authorization this server signed (a GET there answers the stored file); VOD
// uploads are PUT to the /vod/<id> address handed out by /upload/videoApply with its UploadAuth.
// Stored files are listed by stored(). User videos (/ugc/...): the published list (content.json
// "ugc".videos), the category tree, and submissions, checked against that tree and kept for review.
package replacement;

import static replacement.ReplacementServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UploadRoutes {
    static final String BUCKET = "sla-uploads";
    private final ReplacementServer s;
    private final byte[] secret = ReplacementServer.newId().getBytes(StandardCharsets.UTF_8);
    /** Object keys handed out → usage; signatures issued; VOD id → {auth, title, usage}. */
    private final Map<String, String> slots = new HashMap<>();
    private final Set<String> signatures = new HashSet<>();
    private final Map<String, JsonObject> vod = new HashMap<>();
    /** Stored files: key (oss/... or vod/...) → bytes; reports: key → "1"/"0". */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> reports = new LinkedHashMap<>();

    UploadRoutes(ReplacementServer s) {
        this.s = s;
        s.route("POST", "/upload/imageApply", true, c -> slot(c.need("usage"), c));
        s.route("POST", "/upload/wordImitateApply", true, c -> slot(c.need("usage"), c));
        s.route("GET", "/upload/getSignApply", true, c -> slot("style" + c.need("style"), c));
        s.route("POST", "/upload/signContent", true, this::sign);
        s.route("POST", "/upload/videoApply", true, this::videoApply);
        s.route("POST", "/upload/reportUploadStatus", true, this::report);
        s.route("POST", "/ugc/addUgcVideo", true, this::addUgcVideo);
        s.route("GET", "/ugc/getUgcVideoList", false, this::ugcVideos);
        s.route("GET", "/ugc/getVideoCategoryTree", false, c -> categories());
        s.context("/oss/", this::putObject);
        s.context("/vod/", this::putVod);
        String port = s.origin.substring(s.origin.lastIndexOf(':') + 1);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    /** What has been stored so far: key → bytes, in arrival order. */
    public synchronized Map<String, byte[]> stored() {
        return new LinkedHashMap<>(files);
    }

    /** Upload reports so far: object key or video id → "1" (done) / "0" (failed). */
    public synchronized Map<String, String> reports() {
        return new LinkedHashMap<>(reports);
    }

    /** A video upload handed out by /upload/videoApply: usage, title, repeatId and the extra its report carried. */
    public synchronized JsonObject video(String id) {
        return vod.get(id).deepCopy();
    }

    /** User video submissions received so far (/ugc/addUgcVideo), oldest first. */
    public synchronized List<JsonObject> submissions() {
        List<JsonObject> out = new ArrayList<>();
        s.list("ugc_videos").forEach(e -> out.add(e.getAsJsonObject().deepCopy()));
        return out;
    }

    private synchronized Object slot(String usage, Call c) {
        String key = "oss/" + usage + "/" + c.uid() + "/" + ReplacementServer.newId();
        slots.put(key, usage);
        return obj("bucket", BUCKET, "object_key", key);
    }

    /** The OSS header value for content: "OSS <key id>:<base64 HMAC-SHA1>". */
    private synchronized Object sign(Call c) throws Exception {
        c.need("usage");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret, "HmacSHA1"));
        String signature = "OSS replacement:" + Base64.getEncoder()
                .encodeToString(mac.doFinal(c.need("content").getBytes(StandardCharsets.UTF_8)));
        signatures.add(signature);
        return signature;
    }

    /** info: {title, repeatId}; answers the video id and where and with what to upload it. */
    private synchronized Object videoApply(Call c) {
        JsonObject info = JsonParser.parseString(c.need("info")).getAsJsonObject();
        String id = ReplacementServer.newId();
        String auth = ReplacementServer.newId();
        vod.put(id, obj("auth", auth, "usage", c.need("usage"), "title", ReplacementServer.str(info, "title"),
                "repeatId", ReplacementServer.str(info, "repeatId")));
        return obj("video_id", id, "aliyun_auth",
                obj("UploadAuth", auth, "UploadAddress", s.origin + "/vod/" + id));
    }

    /**
     * status 1 needs the file stored; answers the stored file's address (a done avatar becomes the
     * user's, a done course upload one of the user's works, under review).
     */
    private synchronized Object report(Call c) {
        String key = c.need("objectKey");
        String stored = files.containsKey(key) ? key : files.containsKey("vod/" + key) ? "vod/" + key : null;
        if ("1".equals(c.str("status")) && stored == null) {
            throw new ReplacementServer.Fail(40400, "文件未上传");
        }
        reports.put(key, c.str("status"));
        if (vod.containsKey(key)) {
            vod.get(key).addProperty("extra", c.str("extra"));
        }
        if ("1".equals(c.str("status")) && vod.containsKey(key) && "course".equals(ReplacementServer.str(vod.get(key), "usage"))) {
            s.list("course_videos").add(obj("id", key, "sub_title", ReplacementServer.str(vod.get(key), "title"),
                    "user_id", c.uid(), "status", -1, "posted_at", System.currentTimeMillis() / 1000));
        }
        if ("1".equals(c.str("status")) && "avatar".equals(c.str("usage"))) {
            c.user.addProperty("avatar", s.origin + "/" + stored);
        }
        return stored == null ? null : s.origin + "/" + stored;
    }

    /**
     * videoInfo: the submission; its video_url must be a stored file's key or an http(s) address,
     * and video_style / video_substyle a category of the tree and one of its children.
     */
    private synchronized Object addUgcVideo(Call c) {
        JsonObject info = JsonParser.parseString(c.need("videoInfo")).getAsJsonObject();
        String url = ReplacementServer.str(info, "video_url");
        if (!files.containsKey(url) && !url.startsWith("http")) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "视频地址无效");
        }
        JsonObject style = byId(categories(), ReplacementServer.str(info, "video_style"));
        if (style == null || byId(style.getAsJsonArray("children"), ReplacementServer.str(info, "video_substyle")) == null) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "请选择视频分类");
        }
        info.addProperty("status", -1);
        info.addProperty("id", ReplacementServer.newId());
        info.addProperty("user_id", c.uid());
        info.addProperty("posted_at", System.currentTimeMillis() / 1000);
        s.list("ugc_videos").add(info);
        return null;
    }

    private JsonArray categories() {
        JsonElement tree = ReplacementServer.child(s.content, "ugc").get("categories");
        return tree instanceof JsonArray ? tree.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list == null ? new JsonArray() : list) {
            if (ReplacementServer.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Published user videos as VideoInfo rows, newest first, 10 a page from page 0. */
    private Object ugcVideos(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement ids = ReplacementServer.child(s.content, "ugc").get("videos");
        for (JsonElement id : ids instanceof JsonArray ? ids.getAsJsonArray() : new JsonArray()) {
            JsonObject v = s.find("videos", "id", id.getAsString());
            if (v == null) {
                continue;
            }
            rows.add(0, s.home.row(v, c.user));
        }
        int from = Math.max(0, c.num("page", 0)) * 10;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + 10));
    }

    private void putObject(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(1);
        synchronized (this) {
            if ("GET".equals(ex.getRequestMethod()) && files.containsKey(key)) {
                ex.sendResponseHeaders(200, files.get(key).length);
                ex.getResponseBody().write(files.get(key));
                ex.close();
                return;
            }
            if (!"PUT".equals(ex.getRequestMethod()) || !slots.containsKey(key)) {
                answer(ex, 404, "<Error><Code>NoSuchKey</Code></Error>");
                return;
            }
            if (!signatures.contains(ex.getRequestHeaders().getFirst("Authorization"))) {
                answer(ex, 403, "<Error><Code>SignatureDoesNotMatch</Code></Error>");
                return;
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        synchronized (this) {
            files.put(key, body);
        }
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", ReplacementServer.newId());
        answer(ex, 200, "");
    }

    private void putVod(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/vod/".length());
        JsonObject video;
        synchronized (this) {
            video = vod.get(id);
        }
        if (video == null || !"PUT".equals(ex.getRequestMethod())) {
            answer(ex, 404, "no such upload");
            return;
        }
        if (!ReplacementServer.str(video, "auth").equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            answer(ex, 401, "bad upload auth");
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        synchronized (this) {
            files.put("vod/" + id, body);
        }
        answer(ex, 200, "");
    }

    private static void answer(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }
}
