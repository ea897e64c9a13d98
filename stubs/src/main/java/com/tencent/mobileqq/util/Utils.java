// Stand-in for the host messenger app's window helper (com.tencent.mobileqq.util.Utils).
package com.tencent.mobileqq.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * a(window, true) lays a dialog window out as the host's bottom sheets are: full width, at the
 * bottom of the screen, with the background dimmed. equalsWithNullCheck compares two values that
 * may be null.
 */
public final class Utils {

    private Utils() {
    }

    public static void a(Window window, boolean bottomSheet) {
        if (window == null || !bottomSheet) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = android.view.Gravity.BOTTOM;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** Whether both are null or both are equal. */
    public static boolean equalsWithNullCheck(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
