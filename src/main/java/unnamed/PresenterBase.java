package unnamed;

/**
 * A presenter that PresenterFragment hands its lifecycle to.
 */
public interface PresenterBase {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
