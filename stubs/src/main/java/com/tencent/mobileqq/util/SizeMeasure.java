// Stand-in for the host messenger app's screen-size helper (com.tencent.mobileqq.util.SizeMeasure).
package com.tencent.mobileqq.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.WindowManager;

/**
 * Screen measures read from the context's resources and window, and the host's bracket around
 * bitmap decoding (it counts the decodes under way and logs them).
 */
public final class SizeMeasure {
    private static final String TAG = "SizeMeasure";
    private static int decoding;

    private SizeMeasure() {
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The height of the system status bar in pixels; 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether the activity's window hides the status bar. */
    public static boolean isFullScreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Marks the start of a bitmap decode. */
    public static synchronized void prepareDecode(Context context) {
        decoding++;
        Log.d(TAG, "decode start, under way: " + decoding);
    }

    /** Marks the end of a decode started with prepareDecode. */
    public static synchronized void finishDecode(Context context) {
        if (decoding > 0) {
            decoding--;
        }
        Log.d(TAG, "decode done, under way: " + decoding);
    }
}
