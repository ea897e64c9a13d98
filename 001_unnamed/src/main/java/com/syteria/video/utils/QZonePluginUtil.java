package com.syteria.video.utils;

import android.app.Activity;
import android.content.Intent;

import com.syteria.video.activity.StateManager;

/**
 * What the video recorder hands back to the screen that opened it.
 */
public final class QZonePluginUtil {
    /** Result extra: the recorded file. */
    public static final String KEY_VIDEO_PATH = "video_path";
    public static final String KEY_FINISH_VIDEO_COMPONENT = "finish_video_component";

    private QZonePluginUtil() {
    }

    /** The recording is done: the recorder's result carries the recorded video. */
    public static void finishRecord(Activity activity) {
        if (activity == null) {
            return;
        }
        StateManager state = StateManager.getInstance();
        Intent data = new Intent();
        data.putExtra(KEY_FINISH_VIDEO_COMPONENT, true);
        if (state != null) {
            data.putExtra(KEY_VIDEO_PATH, state.videoPath);
        }
        activity.setResult(Activity.RESULT_OK, data);
    }
}
