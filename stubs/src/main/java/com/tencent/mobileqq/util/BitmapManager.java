// Stand-in for the host messenger app's bitmap helper (com.tencent.mobileqq.util.BitmapManager).
package com.tencent.mobileqq.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

/** Decoding that answers null instead of failing when memory runs short. */
public final class BitmapManager {
    private static final String TAG = "BitmapManager";

    private BitmapManager() {
    }

    /** The resource's image, or null when it cannot be decoded. */
    public static Bitmap decodeResource(Resources res, int id) {
        try {
            return BitmapFactory.decodeResource(res, id);
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "decodeResource out of memory", e);
            return null;
        }
    }
}
