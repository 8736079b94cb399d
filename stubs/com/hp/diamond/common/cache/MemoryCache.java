/*
 * Stand-in for the host's in-memory cache, which no registry serves. It holds only the members
 * that SecurityContextCacheService and SecurityContextCacheJMX call: each entry lives until its
 * own TTL runs out. It is not the host's class; see the README.
 */
package com.hp.diamond.common.cache;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryCache {
    private final Map<Object, Entry> entries = new ConcurrentHashMap<Object, Entry>();

    /**
     * The host's name and options (the three flags and the two trailing arguments) have no meaning
     * in this stand-in.
     */
    public MemoryCache(String name, boolean option1, boolean option2, boolean option3, Object option4, Object option5) {
    }

    /**
     * Returns the value stored under the key, or null when there is none or its TTL has run out.
     */
    public Object get(Object key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.isExpired()) {
            entries.remove(key, entry);
            return null;
        }
        return entry.value;
    }

    /**
     * Stores the value under the key for ttlSeconds, replacing any entry of the same key.
     */
    public void put(Object key, Object value, int ttlSeconds) {
        entries.put(key, new Entry(value, System.currentTimeMillis() + ttlSeconds * 1000L));
    }

    /**
     * Returns the keys whose entries have not expired.
     */
    public Set<Object> getKeys() {
        Set<Object> keys = new HashSet<Object>();
        for (Map.Entry<Object, Entry> entry : entries.entrySet()) {
            if (!entry.getValue().isExpired()) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    public void clear() {
        entries.clear();
    }

    private static final class Entry {
        private final Object value;
        private final long expiresAt;

        Entry(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }

        boolean isExpired() {
            return System.currentTimeMillis() >= expiresAt;
        }
    }
}
