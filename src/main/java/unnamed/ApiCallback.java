package unnamed;

/**
 * Callback of a BaseRequest: the HTTP status and body of a 2xx reply, or the status (0 when no
 * reply arrived) and an error text.
 */
public interface ApiCallback {
    void onSuccess(int statusCode, String response);

    void onError(int statusCode, String message);
}
