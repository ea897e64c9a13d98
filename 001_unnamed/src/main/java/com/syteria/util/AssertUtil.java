package com.syteria.util;

/** Checks of what the code relies on: a false condition is a programming error. */
public class AssertUtil {

    private AssertUtil() {
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("assertion failed");
        }
    }
}
