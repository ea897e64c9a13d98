// Stand-in for the host messenger app's photo helpers.
package com.tencent.mobileqq.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;

/**
 * Helpers of the host's photo screens.
 */
public class PhotoUtils {
    /** Extra of the edit screen: edit (not crop) mode. */
    static final String EDIT_MODE = "PhotoUtils.EDIT_MODE";
    /** Extra of the edit screen: where the edited picture is written. */
    static final String EDIT_OUT_PATH = "PhotoUtils.EDIT_OUT_PATH";
    /** Extra of the edit screen: the picture to edit. */
    static final String EDIT_SOURCE_PATH = "PasterConstants.paster_original_path";

    /**
     * Opens the photo edit screen on the picture named by the intent's
     * "PasterConstants.paster_original_path"; the edited picture is written to {@code outPath}
     * and comes back to {@code activity} under {@code requestCode} as "PhotoConst.PHOTO_PATHS"
     * (RESULT_OK), or RESULT_CANCELED.
     */
    public static void startPhotoEdit(Activity activity, Intent intent, int requestCode, String outPath, String uin,
            String nick, String extra) {
        intent.setClass(activity, PhotoCropActivity.class);
        intent.putExtra(EDIT_MODE, true);
        intent.putExtra(EDIT_OUT_PATH, outPath);
        intent.putExtra("PhotoConst.UIN", uin);
        intent.putExtra("PhotoConst.NICK", nick);
        intent.putExtra("PhotoConst.EXTRA", extra);
        activity.startActivityForResult(intent, requestCode);
    }

    /** A byte count as the user reads it, e.g. "1.2 MB". */
    public static String formatFileSize(Context context, float bytes) {
        return Formatter.formatFileSize(context, (long) bytes);
    }
}
