/*
 * Completion callback: onSuccess carries nothing, while onFailure carries the causing exception.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess();

    void onFailure(Exception exception);
}
