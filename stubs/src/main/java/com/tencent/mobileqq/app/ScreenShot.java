// Stand-in for the host messenger app's screenshot helper (com.tencent.mobileqq.app.ScreenShot).
package com.tencent.mobileqq.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** A picture of an activity's window, taken when it is made; {@link #release()} frees it. */
public class ScreenShot {
    private Bitmap bitmap;

    public ScreenShot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
        }
    }

    /** The picture, or null when the window had no size or it was released. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Frees the picture. */
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
