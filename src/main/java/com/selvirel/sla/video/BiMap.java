/*
 * Keeps a one-to-one association between keys and values by storing each pair as one shared Entry
 * in two HashMaps, one indexed by key and one by value, so lookups work in both directions. put
 * removes any existing pair that uses the new key or the new value before inserting, which keeps
 * both maps the same size and consistent with each other. Each remove method deletes the pair from
 * both maps.
 */
package com.selvirel.sla.video;

import java.util.HashMap;

public class BiMap<K, V> {

    private HashMap<K, Entry> keyMap = new HashMap<>();
    private HashMap<V, Entry> valueMap = new HashMap<>();

    public boolean containsKey(K key) {
        return keyMap.containsKey(key);
    }

    public boolean containsValue(V value) {
        return valueMap.containsKey(value);
    }

    public V getValue(K key) {
        BiMap<K, V>.Entry entry = keyMap.get(key);
        if (entry == null) {
            return null;
        }
        return entry.getValue();
    }

    public K getKey(V value) {
        BiMap<K, V>.Entry entry = valueMap.get(value);
        if (entry == null) {
            return null;
        }
        return entry.getKey();
    }

    /**
     * Null keys and null values are rejected with false. Example: with pairs a→1 and b→2, put(a,
     * 2) removes a→1 and b→2 and leaves only a→2, so no key or value ever has two partners.
     */
    public boolean put(K key, V value) {
        if (key == null || value == null) {
            return false;
        }
        Entry entry = new Entry(key, value);
        if (containsKey(key)) {
            removeByKey(key);
        }
        if (containsValue(value)) {
            removeByValue(value);
        }
        keyMap.put(key, entry);
        valueMap.put(value, entry);

        return true;
    }
    public V removeByKey(K key) {
        BiMap<K, V>.Entry entry = keyMap.remove(key);
        if (entry == null) {
            return null;
        }
        valueMap.remove(entry.getValue());
        return entry.getValue();
    }
    public K removeByValue(V value) {
        BiMap<K, V>.Entry entry = valueMap.remove(value);
        if (entry == null) {
            return null;
        }
        keyMap.remove(entry.getKey());
        return entry.getKey();
    }

    public class Entry{
        public K key;
        public V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public void setKey(K key) {
            this.key = key;
        }

        public void setValue(V value) {
            this.value = value;
        }
    }
}
