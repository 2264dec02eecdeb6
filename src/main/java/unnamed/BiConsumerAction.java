/*
 * A two-argument callback that is also a BaseCallback.
 */
package unnamed;

public interface BiConsumerAction<T1, T2> extends BaseCallback {
    void accept(T1 value1, T2 value2);
}
