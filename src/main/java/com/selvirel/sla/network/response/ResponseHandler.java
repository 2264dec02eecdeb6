package com.selvirel.sla.network.response;

import com.selvirel.sla.network.HttpClientManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback that reads the reply body and hands it over on the main thread: a 2xx body to
 * the subclass, anything else to onFailure(status, body). A transport failure arrives as status 0;
 * with retry set, the call is sent once more before that.
 */
public abstract class ResponseHandler implements Callback {
    private final boolean retry;
    private boolean retried;

    protected ResponseHandler(boolean retry) {
        this.retry = retry;
    }

    public abstract void onFailure(int statusCode, String responseString);

    protected abstract void onSuccessBody(int statusCode, String body);

    @Override
    public final void onFailure(Call call, IOException e) {
        if (retry && !retried && !call.isCanceled()) {
            retried = true;
            call.clone().enqueue(this);
            return;
        }
        post(() -> onFailure(0, e.toString()));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final int code = response.code();
        final String body;
        try (ResponseBody responseBody = response.body()) {
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            post(() -> onFailure(code, e.toString()));
            return;
        }
        if (response.isSuccessful()) {
            post(() -> onSuccessBody(code, body));
        } else {
            post(() -> onFailure(code, body));
        }
    }

    public static void post(Runnable runnable) {
        HttpClientManager.MAIN_HANDLER.post(runnable);
    }
}
