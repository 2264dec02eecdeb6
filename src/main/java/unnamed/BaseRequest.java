package unnamed;

import android.text.TextUtils;

import com.selvirel.sla.network.HttpClientManager;
import com.selvirel.sla.network.callback.CallbackAdapter;
import com.selvirel.sla.network.response.ResponseHandler;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Common part of the request builders: url, params, tag and headers, plus the session headers
 * every request to the server carries. By default the request is a GET with params in the query.
 */
public abstract class BaseRequest<T extends BaseRequest<T>> {
    protected HttpClientManager clientManager;
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    public BaseRequest(HttpClientManager clientManager) {
        this.clientManager = clientManager;
    }

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    /**
     * The logged-in user's token and id go with every request, then any headers of the request.
     */
    protected void appendHeaders(Request.Builder builder, Map<String, String> headers) {
        String token = AppSettings.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        String userId = AppSettings.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            builder.header("uuid", userId);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
    }

    /** url with params added to its query; params with a null value are left out. */
    protected HttpUrl queryUrl() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    /** params as a url-encoded form; params with a null value are left out. */
    protected RequestBody formBody() {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    protected Request.Builder requestBuilder(HttpUrl httpUrl) {
        Request.Builder builder = new Request.Builder().url(httpUrl);
        appendHeaders(builder, headers);
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    protected Request buildRequest() {
        return requestBuilder(queryUrl()).build();
    }

    public void enqueue(ResponseHandler handler) {
        Request request;
        try {
            request = buildRequest();
        } catch (Exception e) {
            // A bad url or body never reaches OkHttp; the handler hears of it like a failed call.
            ResponseHandler.post(() -> handler.onFailure(0, e.toString()));
            return;
        }
        clientManager.getClient().newCall(request).enqueue(handler);
    }

    public void execute(ApiCallback callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (Exception e) {
            callback.onError(0, e.getMessage());
            return;
        }
        clientManager.getClient().newCall(request).enqueue(new CallbackAdapter(callback));
    }
}
