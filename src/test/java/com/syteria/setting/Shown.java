package com.syteria.setting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.Callable;

/**
 * Waits, in a test, for an answer of the server replacement to reach the screen: the program's
 * background threads (the business looper, the task service) run on their own, the main looper is
 * run here, until the condition holds (at most 5 s of real time).
 */
public final class Shown {
    private Shown() {
    }

    public static void await(Callable<Boolean> shown) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the answer did not reach the screen within 5 s");
            }
            Thread.sleep(10);
        }
    }
}
