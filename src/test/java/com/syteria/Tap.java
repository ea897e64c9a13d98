package com.syteria;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Test helper: a user's tap. A finger reaches only a view that is shown and enabled, where
 * performClick() alone would also run a hidden or disabled view's listener.
 */
public final class Tap {
    private Tap() {
    }

    public static void tap(View view) {
        assertTrue("not shown, so not tappable: " + view, view.isShown());
        assertTrue("disabled, so not tappable: " + view, view.isEnabled());
        view.performClick();
    }

    /**
     * A finger's tap at (x, y) of view (its own coordinates), sent through its window: it reaches
     * what the window has at that point, as a user's does.
     */
    public static void touch(View view, float x, float y) {
        assertTrue("not shown, so not tappable: " + view, view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
    }
}
