package com.icbc.oisc.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * A map that keeps its keys in insertion order and lets one key hold several values: put adds a
 * value, get returns the first, getAll every one, and isValueList tells whether a key holds more
 * than one.
 */
public class MapValueList<K, V> {

    private final LinkedHashMap<K, List<V>> map = new LinkedHashMap<K, List<V>>();

    public void put(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<V>();
            map.put(key, values);
        }
        values.add(value);
    }

    public V get(K key) {
        List<V> values = map.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<V> getAll(K key) {
        return map.get(key);
    }

    public boolean isValueList(K key) {
        List<V> values = map.get(key);
        return values != null && values.size() > 1;
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public void remove(K key) {
        map.remove(key);
    }

    public Set<K> getKeySet() {
        return map.keySet();
    }

    public int getSize() {
        return map.size();
    }
}
