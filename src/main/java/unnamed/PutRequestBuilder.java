/*
 * Builds a PUT request for the BaseRequest flow: buildRequest parses the inherited url with OkHttp
 * and sends the inherited form body.
 */
package unnamed;

import com.selvirel.sla.network.HttpClientManager;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * PUT request with params as a form.
 */
public class PutRequestBuilder extends BaseRequest<PutRequestBuilder> {

    public PutRequestBuilder(HttpClientManager clientManager) {
        super(clientManager);
    }

    @Override
    protected Request buildRequest() {
        return requestBuilder(HttpUrl.get(url)).put(formBody()).build();
    }
}
