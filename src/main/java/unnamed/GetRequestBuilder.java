package unnamed;

import com.selvirel.sla.network.HttpClientManager;

/**
 * GET request; params go in the query string.
 */
public class GetRequestBuilder extends BaseRequest<GetRequestBuilder> {

    public GetRequestBuilder(HttpClientManager clientManager) {
        super(clientManager);
    }
}
