// Stand-in for the host messenger app's floating small-screen video state.
package com.tencent.av.smallscreen;

import android.content.Context;

/**
 * Whether a video is showing in full screen, kept in a preference file so the host's floating
 * small-screen window (in another process) can stay hidden meanwhile.
 */
public class SmallScreenUtils {
    private static final String PREFS = "qav_small_screen";
    private static final String KEY_VIDEO_SHOWING = "video_showing";

    public static void setVideoShowing(Context context, boolean showing) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).edit().putBoolean(KEY_VIDEO_SHOWING, showing).commit();
    }

    public static boolean isVideoShowing(Context context) {
        return context != null
                && context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).getBoolean(KEY_VIDEO_SHOWING, false);
    }

    /** Clears the small-screen state when the video runtime goes away. */
    public static void cleanUp(Context context) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).edit().clear().commit();
    }
}
