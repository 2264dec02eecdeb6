/*
 * Receives five lifecycle events, with one method for each.
 */
package unnamed;

public interface FiveEventListener {

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();
}
