/*
 * Builds an OkHttp DELETE request from the url, headers and optional tag held by BaseRequest and
 * enqueues it asynchronously on the client from HttpClientManager. CallbackAdapter carries the
 * outcome to the ApiCallback.
 */
package unnamed;

import com.selvirel.sla.network.HttpClientManager;
import com.selvirel.sla.network.callback.CallbackAdapter;

import okhttp3.Request;

public class DeleteRequest extends BaseRequest<DeleteRequest> {

    public DeleteRequest(HttpClientManager httpClientManager) {
        super(httpClientManager);
    }

    @Override
    public void execute(final ApiCallback callback) {
        try {
            // An empty or null url throws, so the catch below reports it through the callback
            // instead of the caller.
            if (url == null || url.length() == 0) {
                throw new IllegalArgumentException("url can not be null !");
            }

            Request.Builder builder = new Request.Builder().url(url).delete();
            appendHeaders(builder, headers);

            if (tag != null) {
                builder.tag(tag);
            }

            Request request = builder.build();
            clientManager.getClient()
                    .newCall(request)
                    .enqueue(new CallbackAdapter(callback));
        } catch (Exception e) {
            Logger.d("Delete enqueue error:" + e.getMessage());
            // Failures before enqueue reach the callback with code 0 and the exception message.
            callback.onError(0, e.getMessage());
        }
    }
}
