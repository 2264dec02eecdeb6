// Replacement for the app's server (which can't be had here): one API request as the handlers see it.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Params come from the query and from the body: a url-encoded form, or a JSON object (its
 * top-level members become params; the whole object stays in json). user is the session's user
 * record, or null when the request has no live session.
 */
public class Call {
    public final String method, path;
    public final Map<String, String> params = new HashMap<>();
    public JsonObject json;
    public JsonObject user;
    private final HttpExchange exchange;

    Call(HttpExchange ex, String path) throws IOException {
        this.exchange = ex;
        this.method = ex.getRequestMethod();
        this.path = path;
        readForm(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (header("Content-Type").startsWith("application/json") && !body.isBlank()) {
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new ReplacementServer.Fail(400, ReplacementServer.BAD_PARAM, "body is not a JSON object");
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                params.put(e.getKey(), ReplacementServer.str(json, e.getKey()));
            }
        } else {
            readForm(body);
        }
    }

    private void readForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A request header; "" when absent. */
    public String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** A param, trimmed; "" when absent. */
    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** A param that must be present and non-empty (else code 10020). */
    public String need(String key) {
        String v = str(key);
        if (v.isEmpty()) {
            throw new ReplacementServer.Fail(ReplacementServer.BAD_PARAM, "缺少参数 " + key);
        }
        return v;
    }

    public int num(String key, int fallback) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The session user's uuid ("" when none). */
    public String uid() {
        return ReplacementServer.str(user, "uuid");
    }
}
