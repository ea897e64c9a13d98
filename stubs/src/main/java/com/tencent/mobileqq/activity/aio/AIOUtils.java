// Stand-in for the host messenger app's chat screen helpers.
package com.tencent.mobileqq.activity.aio;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Helpers of the chat screens.
 */
public class AIOUtils {
    /** {@code dp} device-independent pixels in pixels, rounded to the nearest pixel. */
    public static int dp2px(float dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
