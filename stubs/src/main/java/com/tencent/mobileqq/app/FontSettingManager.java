// Stand-in for the host messenger app's font-size setting (com.tencent.mobileqq.app.FontSettingManager).
package com.tencent.mobileqq.app;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The font level the user chose in the host, as the text size in sp of normal text; the host
 * stores none here, so it follows the system font scale applied to the normal level of 16.
 */
public final class FontSettingManager {
    /** Text size of normal text at the system's default font scale. */
    private static final float NORMAL_LEVEL = 16.0F;

    private FontSettingManager() {
    }

    public static float getFontLevel() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return NORMAL_LEVEL;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float scale = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1.0F;
        return NORMAL_LEVEL * scale;
    }
}
