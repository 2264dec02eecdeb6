/*
 * Three no-argument callbacks for start, stop and release phases.
 */
package unnamed;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onRelease();
}
