/*
 * Callback that receives an error and a result value together in one call.
 */
package unnamed;

public interface ErrorCallback<T> {

    void onResult(Exception error, T value);

}
