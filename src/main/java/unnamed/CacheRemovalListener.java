/*
 * Single-method callback taking a Guava RemovalNotification for a removed cache entry.
 */
package unnamed;

import org.jspecify.annotations.NullMarked;

/**
 * 监听缓存数据的移除
 */
@NullMarked
public interface CacheRemovalListener<K,V> {
    void onRemoval(com.google.common.cache.RemovalNotification<K,V> notification);
}
