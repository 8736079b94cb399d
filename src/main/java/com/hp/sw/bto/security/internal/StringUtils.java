package com.hp.sw.bto.security.internal;

/**
 * String helpers used across the library.
 */
public final class StringUtils {
    /**
     * Not instantiable; only static helpers live here.
     */
    private StringUtils() {
    }

    /**
     * Returns true for null and for the empty string; a whitespace-only string is not empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
