// Stand-in for the host messenger app's video-call camera bookkeeping.
package com.tencent.av.camera;

import android.content.Context;

/**
 * The host's video call marks the camera as taken while it uses it (in a preference file every
 * process reads); other screens ask before opening the camera.
 */
public class QavCameraUsage {
    private static final String PREFS = "qav_camera_usage";
    private static final String KEY_OCCUPIED = "camera_occupied";

    public static boolean isCameraOccupied(Context context) {
        return context != null
                && context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).getBoolean(KEY_OCCUPIED, false);
    }

    public static void setCameraOccupied(Context context, boolean occupied) {
        context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).edit().putBoolean(KEY_OCCUPIED, occupied).commit();
    }
}
