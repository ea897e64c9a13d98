// Stand-in for the host messenger app's screen helpers of the video screens.
package com.tencent.mobileqq.shortvideo.util;

import android.content.res.Resources;

/**
 * Screen helpers.
 */
public class ScreenUtil {
    /** {@code dip} in pixels on this screen, rounded. */
    public static int dip2px(float dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }
}
