// Stand-in for the host messenger app's display helpers (com.tencent.mobileqq.utils.DisplayUtils).
package com.tencent.mobileqq.utils;

import android.content.Context;

/** dp to pixels and back for a context. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Pixels to dp for a context. */
    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
