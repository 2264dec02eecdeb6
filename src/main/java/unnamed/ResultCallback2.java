/*
 * Callback that receives a single Point2f result through onResult.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(Point2f result);
}
