package com.tencent.component.network.utils;

/**
 * Checks a condition the caller relies on and fails loudly when it does not hold.
 */
public final class AssertUtil {
    private AssertUtil() {
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
}
