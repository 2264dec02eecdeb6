// Replacement for the app's server (ApiEndpoints.baseUrl), which can't be had here: a small working
// server on 127.0.0.1 that tests and the launcher start in-process. State lives in memory; content
// comes from content.json beside this file.
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * API under /v1: every answer is the envelope {code, msg, data}, code 0 on success. Paths are kept
 * in a route table (method + path → handler); a route marked login answers 40100 unless the
 * request's token header names a live session (and its uuid header, when sent, that session's
 * user). Placeholder media (subtitles, playlists, images) is served as text under /media.
 */
public class ReplacementServer {
    public static final int OK = 0, BAD_PARAM = 10020, LOGIN_REQUIRED = 40100, NOT_FOUND = 40400;

    /** One path's work: returns the envelope's data (any Gson-serialisable value, or null). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by a handler to answer with an error code (HTTP 200 unless given). */
    public static class Fail extends RuntimeException {
        final int http, code;

        public Fail(int code, String msg) {
            this(200, code, msg);
        }

        Fail(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
        }
    }

    private record Route(boolean login, Handler handler) {}

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    final String origin;
    /** content.json, with "{host}" replaced by this server's origin; groups etc. may grow. */
    final JsonObject content;
    /** uuid → user record (content users plus those made at login); holds each user's state. */
    final Map<String, JsonObject> users = new HashMap<>();
    /** token → uuid of live sessions. */
    final Map<String, String> tokens = new HashMap<>();
    final AccountRoutes accounts;
    public final UploadRoutes uploads;
    final WordRoutes words;
    final MineRoutes mine;
    public final HomeRoutes home;

    private ReplacementServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        content = JsonParser.parseString(readContent().replace("{host}", origin)).getAsJsonObject();
        for (JsonElement u : list("users")) {
            users.put(str(u.getAsJsonObject(), "uuid"), u.getAsJsonObject());
        }
        accounts = new AccountRoutes(this);
        uploads = new UploadRoutes(this);
        words = new WordRoutes(this);
        new SettingsRoutes(this);
        new StudyRoutes(this);
        new TextbookRoutes(this);
        new CoinRoutes(this);
        mine = new MineRoutes(this);
        new HomeSearchRoutes(this);
        home = new HomeRoutes(this);
        words.joinSharedPaths();
        http.createContext("/v1/", this::serveApi);
        http.createContext("/media/", this::serveMedia);
        http.setExecutor(pool);
    }

    public static ReplacementServer start() {
        try {
            ReplacementServer server = new ReplacementServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("replacement server did not start", e);
        }
    }

    public String baseUrl() {
        return origin + "/v1";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS check code issued to that phone number, or null. */
    public synchronized String checkCodeFor(String mobile) {
        return accounts.lastCode(mobile);
    }

    /** Marks an order paid, for the payment paths that read it. */
    public synchronized void markOrderPaid(String orderId) {
        accounts.paidOrders.add(orderId);
    }

    /** The id of the last membership order made, or null. */
    public synchronized String lastOrderId() {
        return words.lastOrderId();
    }

    /** A user's progress in a word book: {episode: last level passed, studied/passed: {level: [word]}}. */
    public synchronized JsonObject reciteProgress(String uuid, String lexiconId) {
        return WordRoutes.progress(users.get(uuid), lexiconId).deepCopy();
    }

    /** The stars of a user's best take of a film sentence, or -1 when none. */
    public synchronized int sentenceStars(String uuid, String sentenceId) {
        JsonObject best = child(users.get(uuid), "sentences").getAsJsonObject(sentenceId);
        return best == null ? -1 : best.get("star_count").getAsInt();
    }

    /** The notification choice the user last sent (/message/setNotices), or null. */
    public synchronized JsonObject noticesOf(String uuid) {
        JsonObject user = users.get(uuid);
        return user == null ? null : user.getAsJsonObject("notices");
    }

    /** "METHOD /path" of every API request so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Serves every request under prefix (outside /v1) with handler, e.g. file storage. */
    void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** The handler a path has now (for a route that adds to it), or null. */
    Handler handler(String method, String path) {
        Route r = routes.get(method + " " + path);
        return r == null ? null : r.handler;
    }

    /** Adds a path; login: a live session is required (else 40100). */
    public void route(String method, String path, boolean login, Handler handler) {
        routes.put(method + " " + path, new Route(login, handler));
    }

    // ---------- content and JSON helpers ----------

    public JsonArray list(String kind) {
        JsonArray a = content.getAsJsonArray(kind);
        if (a == null) {
            content.add(kind, a = new JsonArray());
        }
        return a;
    }

    /** First record of a content list whose field equals value (ignoring case), or null. */
    public JsonObject find(String kind, String field, String value) {
        for (JsonElement e : list(kind)) {
            if (value != null && value.equalsIgnoreCase(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field as text; "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The object under key, created empty when missing. */
    public static JsonObject child(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonObject)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    /** A JSON object from key/value pairs; values go through Gson. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String readContent() throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("content.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Path file = Path.of("stubs/server/replacement/content.json");
        if (!Files.exists(file)) {
            throw new IOException("content.json is neither on the class path nor at " + file.toAbsolutePath());
        }
        return Files.readString(file);
    }

    // ---------- HTTP ----------

    private void serveApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/v1".length());
        String method = ex.getRequestMethod();
        requests.add(method + " " + path);
        int status = 200;
        JsonObject reply;
        try {
            Route route = routes.get(method + " " + path);
            if (route == null) {
                boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
                throw known ? new Fail(405, 40500, "method not allowed: " + method)
                        : new Fail(404, NOT_FOUND, "no such path: " + path);
            }
            Call call = new Call(ex, path);
            synchronized (this) {
                call.user = sessionUser(call);
                if (route.login && call.user == null) {
                    throw new Fail(LOGIN_REQUIRED, "登录已失效，请重新登录");
                }
                reply = obj("code", OK, "msg", "success", "data", route.handler.handle(call));
            }
        } catch (Fail f) {
            status = f.http;
            reply = obj("code", f.code, "msg", f.getMessage(), "data", JsonNull.INSTANCE);
        } catch (Exception e) {
            status = 500;
            reply = obj("code", 50000, "msg", String.valueOf(e), "data", JsonNull.INSTANCE);
        }
        send(ex, status, "application/json; charset=utf-8", reply.toString());
    }

    /** The user of the request's session, or null when its token is missing, unknown or not its uuid's. */
    private JsonObject sessionUser(Call call) {
        String uuid = tokens.get(call.header("token"));
        String claimed = call.header("uuid");
        if (uuid == null || (!claimed.isEmpty() && !claimed.equals(uuid))) {
            return null;
        }
        return users.get(uuid);
    }

    /** /media/sub/<video id>.<en|cn>.srt: the video's subtitles; anything else: a text placeholder. */
    private void serveMedia(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        String text = "placeholder " + name + "\n";
        if (name.startsWith("sub/") && name.endsWith(".srt")) {
            String[] part = name.substring(4).split("\\.");
            JsonObject video = find("videos", "id", part[0]);
            if (video == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such video\n");
                return;
            }
            StringBuilder srt = new StringBuilder();
            int n = 0;
            for (JsonElement line : video.getAsJsonArray("subtitles")) {
                JsonArray l = line.getAsJsonArray();
                srt.append(++n).append('\n').append(time(l.get(0).getAsLong())).append(" --> ")
                        .append(time(l.get(1).getAsLong())).append('\n')
                        .append(l.get("cn".equals(part[1]) ? 3 : 2).getAsString()).append("\n\n");
            }
            text = srt.toString();
        } else if (name.endsWith(".m3u8")) {
            // Segments by full address: the app's HLS downloader fetches each segment line as it is.
            text = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n" + origin + "/media/" + name.replace(".m3u8", ".ts")
                    + "\n#EXT-X-ENDLIST\n";
        }
        send(ex, 200, "text/plain; charset=utf-8", text);
    }

    private static String time(long ms) {
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (var out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
