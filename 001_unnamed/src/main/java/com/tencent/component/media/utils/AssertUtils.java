package com.tencent.component.media.utils;

/**
 * Checks a condition the image library relies on and fails loudly when it does not hold.
 */
public final class AssertUtils {
    private AssertUtils() {
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
}
