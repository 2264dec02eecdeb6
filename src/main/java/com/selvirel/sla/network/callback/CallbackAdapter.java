package com.selvirel.sla.network.callback;

import com.selvirel.sla.network.response.ResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ApiCallback;

/**
 * Turns an OkHttp reply into ApiCallback calls on the main thread: onSuccess for a 2xx reply,
 * otherwise onError with the status (0 when no reply arrived).
 */
public class CallbackAdapter implements Callback {
    private final ApiCallback callback;

    public CallbackAdapter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ResponseHandler.post(() -> callback.onError(0, e.toString()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        final int code = response.code();
        final String body;
        try (ResponseBody responseBody = response.body()) {
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            ResponseHandler.post(() -> callback.onError(code, e.toString()));
            return;
        }
        if (response.isSuccessful()) {
            ResponseHandler.post(() -> callback.onSuccess(code, body));
        } else {
            ResponseHandler.post(() -> callback.onError(code, body));
        }
    }
}
