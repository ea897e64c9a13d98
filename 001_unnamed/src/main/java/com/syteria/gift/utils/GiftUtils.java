package com.syteria.gift.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Sizes the gift screens lay their pictures out by. */
public final class GiftUtils {
    private GiftUtils() {
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
