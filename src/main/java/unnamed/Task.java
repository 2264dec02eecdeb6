/*
 * Exposes an HTTP exchange's code, URL, headers, request, body provider and message alongside
 * HttpCallback.
 */
package unnamed;

public interface Task extends HttpCallback {
    AsyncTaskProvider getBody();

    int getCode();

    String getUrl();

    com.jeffmony.async.http.Headers getHeaders();

    com.jeffmony.async.http.AsyncHttpRequest getRequest();

    String message();
}
