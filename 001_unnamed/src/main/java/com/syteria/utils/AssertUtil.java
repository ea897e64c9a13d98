package com.syteria.utils;

/** Checks of what the code relies on (as {@link com.syteria.util.AssertUtil}). */
public class AssertUtil {

    private AssertUtil() {
    }

    public static void assertTrue(boolean condition) {
        com.syteria.util.AssertUtil.assertTrue(condition);
    }
}
