/*
 * Callback that receives either a result value on success or the failure's Throwable.
 */
package unnamed;

import org.jspecify.annotations.NullMarked;

/**
 * 结果回调：成功时收到值，失败时收到异常。
 */
@NullMarked
public interface Callback<V> {
    void onSuccess(V value);
    void onError(Throwable e);
}
