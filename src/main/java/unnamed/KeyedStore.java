/*
 * Keeps Resource objects by string key in a HashMap. put notifies a replaced entry through
 * onReplaced, and clear calls release on every entry before emptying the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 简单 Key 存储类,此类不强调线程安全
 */
public class KeyedStore {
    private final HashMap<String, Resource> entries = new HashMap<String, Resource>();

    public final void clear() {
        for (Resource resources: entries.values()) {
            // Each resource is released before the map is cleared; after clear() every key is
            // gone.
            resources.release();
        }

        entries.clear();
    }

    public final Resource get(String key) {
        return entries.get(key);
    }

    /**
     * @return 存储资源 keys
     */
    public Set<String> keys() {
        // Returns a copy, so callers may change the set without touching the store.
        return new HashSet<>(this.entries.keySet());
    }

    public final void put(String key, Resource resource) {
        Resource oldResource;
        // HashMap.put returns the previous value for the key, or null if there was none. Only a
        // previous value gets onReplaced; the new resource is not notified.
        oldResource = entries.put(key, resource);
        if (null != oldResource) {
            oldResource.onReplaced();
        }
    }
}
