// Stand-in for the host messenger app's accessibility helper (com.tencent.mobileqq.util.AccessibilityUtil).
package com.tencent.mobileqq.util;

import android.view.View;

/** Spoken feedback through the screen reader. */
public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    /** Has the screen reader speak the text for the view (nothing when either is missing). */
    public static void announce(View view, CharSequence text) {
        if (view != null && text != null && text.length() > 0) {
            view.announceForAccessibility(text);
        }
    }
}
