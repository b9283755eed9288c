/*
 * Turns a char range into a String, returning the instance already held when the same characters
 * last landed in the same slot. A 512-slot table keeps one string per slot, and a collision
 * overwrites the slot.
 */
package com.android.api.json;

/**
 * Caches strings built from char ranges so that equal keys share one instance.
 */
final class StringPool {

    private final String[] cache = new String[512];

    public String lookup(char[] chars, int offset, int length) {
        int hashCode = 0;
        for (int i = offset; i < offset + length; i++) {
            hashCode = 31 * hashCode + chars[i];
        }

        // Spreads the high bits downward so the low nine bits picked by the mask depend on the
        // whole hash.
        hashCode ^= (hashCode >>> 12) ^ (hashCode >>> 20);
        hashCode = hashCode ^ (hashCode >>> 7) ^ (hashCode >>> 4);
        int index = hashCode & (cache.length - 1); // mask off negative hashes
        String pooled = cache[index];

        // The length test rejects most mismatches before any char-by-char compare.
        if (pooled == null || pooled.length() != length) {
            String result = new String(chars, offset, length);
            cache[index] = result;
            return result;
        }

        for (int i = 0; i < length; i++) {
            if (pooled.charAt(i) != chars[offset + i]) {
                String result = new String(chars, offset, length);
                cache[index] = result;
                return result;
            }
        }
        return pooled;
    }
}
