package com.selvirel.sla.network.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivers the reply body parsed as a JSON object or array; a body that is neither goes to
 * onFailure.
 */
public abstract class JsonResponseHandler extends ResponseHandler {

    public JsonResponseHandler() {
        super(false);
    }

    public abstract void onObjectSuccess(int statusCode, JSONObject response);

    public abstract void onArraySuccess(int statusCode, JSONArray response);

    @Override
    protected void onSuccessBody(int statusCode, String body) {
        String text = body.trim();
        try {
            if (text.startsWith("{")) {
                onObjectSuccess(statusCode, new JSONObject(text));
                return;
            }
            if (text.startsWith("[")) {
                onArraySuccess(statusCode, new JSONArray(text));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onFailure(statusCode, body);
    }
}
