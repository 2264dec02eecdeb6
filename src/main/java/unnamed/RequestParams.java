package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values of a request that go to the server as one JSON text (toString), e.g. a group's unitInfo.
 */
public class RequestParams {
    private final JSONObject json = new JSONObject();

    public void put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
