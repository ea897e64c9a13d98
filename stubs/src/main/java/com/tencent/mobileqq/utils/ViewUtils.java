// Stand-in for the host messenger app's view helpers (com.tencent.mobileqq.utils.ViewUtils).
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import com.tencent.qphone.base.util.BaseApplication;

/** Unit conversions on the screen's metrics and small view property setters. */
public final class ViewUtils {
    private ViewUtils() {
    }

    private static DisplayMetrics metrics() {
        Context context = BaseApplication.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    /** Screen density (pixels per dp). */
    public static float getDensity() {
        return metrics().density;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    /** Same as {@link #dpToPx(float)}. */
    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    /** Same as {@link #dpToPx(float)}. */
    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    /** Pixels to dp, rounded to the nearest dp. */
    public static int pxToDp(float px) {
        return Math.round(px / metrics().density);
    }

    /** sp to pixels, rounded to the nearest pixel. */
    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    /** Height of the status bar in pixels, 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Writes into position[0] and position[1] the offset of the view's top-left corner inside the
     * ancestor.
     */
    public static void getRelativePosition(View view, View ancestor, int[] position) {
        int x = 0;
        int y = 0;
        View current = view;
        while (current != null && current != ancestor) {
            x += current.getLeft() - current.getScrollX();
            y += current.getTop() - current.getScrollY();
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        position[0] = x;
        position[1] = y;
    }

    /** True when the view is the ancestor or lies inside it. */
    public static boolean isDescendant(View view, View ancestor) {
        View current = view;
        while (current != null) {
            if (current == ancestor) {
                return true;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) view.setAlpha(alpha);
    }

    /** Sets the view's opacity from an alpha of 0 (clear) to 255 (opaque). */
    public static void setViewAlpha(View view, int alpha) {
        if (view != null) view.setAlpha(Math.max(0, Math.min(255, alpha)) / 255.0F);
    }

    public static void setTranslationX(View view, float x) {
        if (view != null) view.setTranslationX(x);
    }

    public static void setTranslationY(View view, float y) {
        if (view != null) view.setTranslationY(y);
    }

    public static void setRotation(View view, float degrees) {
        if (view != null) view.setRotation(degrees);
    }

    /** Same as {@link #setRotation(View, float)}. */
    public static void setViewRotation(View view, float degrees) {
        setRotation(view, degrees);
    }

    public static void setPivotX(View view, float x) {
        if (view != null) view.setPivotX(x);
    }

    public static void setPivotY(View view, float y) {
        if (view != null) view.setPivotY(y);
    }

    public static void setScaleX(View view, float scale) {
        if (view != null) view.setScaleX(scale);
    }

    public static void setScaleY(View view, float scale) {
        if (view != null) view.setScaleY(scale);
    }

    public static void setBackground(View view, Drawable background) {
        if (view != null) view.setBackground(background);
    }
}
