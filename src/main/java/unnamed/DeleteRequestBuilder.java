/*
 * A request builder that turns BaseRequest's shared settings into an OkHttp DELETE.
 */
package unnamed;

import com.selvirel.sla.network.HttpClientManager;

import okhttp3.Request;

/**
 * DELETE request; params go in the query string.
 */
public class DeleteRequestBuilder extends BaseRequest<DeleteRequestBuilder> {

    public DeleteRequestBuilder(HttpClientManager clientManager) {
        super(clientManager);
    }

    @Override
    protected Request buildRequest() {
        // OkHttp's no-argument delete() sends an empty body.
        return requestBuilder(queryUrl()).delete().build();
    }
}
