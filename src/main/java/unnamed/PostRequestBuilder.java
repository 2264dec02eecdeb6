package unnamed;

import com.selvirel.sla.network.HttpClientManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POST request: a JSON body when jsonBody was given, otherwise params as a form.
 */
public class PostRequestBuilder extends BaseRequest<PostRequestBuilder> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private String json;

    public PostRequestBuilder(HttpClientManager clientManager) {
        super(clientManager);
    }

    public PostRequestBuilder jsonBody(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body = json != null ? RequestBody.create(JSON, json) : formBody();
        return requestBuilder(HttpUrl.get(url)).post(body).build();
    }

    /**
     * Sends the request on the calling thread; null when it could not be sent or no reply came.
     */
    public Response execute() {
        try {
            return clientManager.getClient().newCall(buildRequest()).execute();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
