package unnamed;

public class DefaultResponseHandler implements ResponseHandler {
    public String defaultName = "DefaultHandler";

    @Override
    public void onResponse(String tag, ResponseCallback callback) {
        // The tag is ignored and a null callback is skipped.
        if (callback != null) {
            callback.onResult("DefaultHandler response data");
        }
    }
}
