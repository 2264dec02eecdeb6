/*
 * Caches a list of classes under a pair of classes, and every map access holds the map's own lock.
 * Lookups recycle a single mutable key object instead of building one each time.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches lists of classes keyed by a pair of classes.
 */
public class ClassPairCache {
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    public void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }

    @Nullable
    public List<Class<?>> lookup(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
        List<Class<?>> result;
        // Taking the key out leaves null behind, so a concurrent lookup builds its own key instead
        // of changing this one mid-search.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass);
        } else {
            key.set(dataClass, resourceClass);
        }
        synchronized (cache) {
            result = cache.get(key);
        }
        // The key is put back only after the map read, ready for the next lookup.
        reusableKey.set(key);
        return result;
    }

    public void store(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
               @NonNull List<Class<?>> registeredResourceClasses) {
        synchronized (cache) {
            // A fresh key is needed because the recycled one is changed by later lookups, which
            // would alter the stored entry's key.
            cache.put(new MultiClassKey(dataClass, resourceClass), registeredResourceClasses);
        }
    }
}
