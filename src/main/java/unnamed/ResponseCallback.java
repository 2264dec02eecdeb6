package unnamed;

/**
 * Where a JS-bridge handler sends its answer to the page.
 */
public interface ResponseCallback {
    void onCallBack(String data);
}
