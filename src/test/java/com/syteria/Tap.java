package com.syteria;

import static org.junit.Assert.assertTrue;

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
}
