// Stand-in for the host messenger app's album screen helpers (com.tencent.mobileqq.utils.AlbumUtil).
package com.tencent.mobileqq.utils;

import android.app.Activity;

/**
 * Screen transitions of the host's photo album: pages slide in when opened and out
 * to the right when closed; "fade" uses a cross fade instead.
 */
public final class AlbumUtil {
    private AlbumUtil() {
    }

    /** Applies the transition for the screen being opened (or closed when open is false). */
    public static void applyTransition(Activity activity, boolean open, boolean fade) {
        if (activity == null) {
            return;
        }
        if (fade) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (open) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }

    /** Same as {@link #applyTransition(Activity, boolean, boolean)}. */
    public static void applyAnimation(Activity activity, boolean open, boolean fade) {
        applyTransition(activity, open, fade);
    }
}
