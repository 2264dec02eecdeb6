package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object body from key/value pairs; toString gives its text.
 */
public class ParamBuilder {
    private final JSONObject json = new JSONObject();

    public ParamBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
