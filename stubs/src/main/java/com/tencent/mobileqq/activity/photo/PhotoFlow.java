// Part of the stand-ins for the host messenger app's photo screens: how they hand their result back.
package com.tencent.mobileqq.activity.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * The host's photo screens hand their result to the screen that started the flow: they start the
 * class named by "PhotoConst.INIT_ACTIVITY_CLASS_NAME" again (brought to the front) with the
 * flow's extras and the result ("PhotoConst.PHOTO_PATHS" or "PhotoConst.SINGLE_PHOTO_PATH"). Without
 * that name the result goes back as the activity result.
 */
final class PhotoFlow {
    static final String INIT_CLASS = "PhotoConst.INIT_ACTIVITY_CLASS_NAME";
    static final String PHOTO_PATHS = "PhotoConst.PHOTO_PATHS";
    static final String SINGLE_PHOTO_PATH = "PhotoConst.SINGLE_PHOTO_PATH";
    static final String MAX_SELECTED = "PhotoConst.MAXUM_SELECTED_NUM";
    static final String SINGLE_MODE = "PhotoConst.IS_SINGLE_MODE";
    static final String SINGLE_NEED_EDIT = "PhotoConst.IS_SINGLE_NEED_EDIT";
    static final String TARGET_WIDTH = "PhotoConst.TARGET_WIDTH";
    static final String TARGET_HEIGHT = "PhotoConst.TARGET_HEIGHT";
    static final String TARGET_PATH = "PhotoConst.TARGET_PATH";
    static final String CLIP_WIDTH = "PhotoConst.CLIP_WIDTH";
    static final String CLIP_HEIGHT = "PhotoConst.CLIP_HEIGHT";
    static final String COMPRESS_QUALITY = "PhotoConst.COMPRESS_QUALITY";
    /** The album (media bucket) a photo list shows; absent: all photos. */
    static final String BUCKET_ID = "PhotoConst.ALBUM_ID";
    static final String BUCKET_NAME = "PhotoConst.ALBUM_NAME";

    private PhotoFlow() {
    }

    /** Hands {@code result}'s extras (with the flow's own) to the screen that started the flow. */
    static void deliver(Activity activity, Intent result) {
        Intent flow = activity.getIntent();
        Intent back = new Intent();
        if (flow != null && flow.getExtras() != null) {
            back.putExtras(flow.getExtras());
        }
        if (result.getExtras() != null) {
            back.putExtras(result.getExtras());
        }
        String initClass = flow == null ? null : flow.getStringExtra(INIT_CLASS);
        if (!TextUtils.isEmpty(initClass)) {
            back.setClassName(activity, initClass);
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                activity.startActivity(back);
                activity.setResult(Activity.RESULT_OK, back);
                activity.finish();
                return;
            } catch (ActivityNotFoundException e) {
                Log.w("PhotoFlow", "no screen " + initClass + "; returning the result instead", e);
            }
        }
        activity.setResult(Activity.RESULT_OK, back);
        activity.finish();
    }
}
