/*
 * Writes the shake logic's current screenshot to a file path. It reads the screenshot's bitmap,
 * creates the missing parent folders and writes the bitmap as a JPEG at quality 90, logging either
 * success or the IO failure.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syteria.common.activities.base.ShakeScreenShotLogic;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.ScreenShot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the logic's current screenshot as a JPEG at the given path, on the background thread.
 * Without a screenshot nothing is written.
 */
public class ScreenShotTask implements Runnable {
    private static final String TAG = "ScreenShotTask";

    final ShakeScreenShotLogic logic;
    final String path;

    public ScreenShotTask(ShakeScreenShotLogic logic, String path) {
        this.logic = logic;
        this.path = path;
    }

    @Override
    public void run() {
        ScreenShot shot = ShakeScreenShotLogic.getScreenShot(this.logic);
        Bitmap bitmap = shot != null ? shot.getBitmap() : null;
        // A recycled bitmap can't be compressed, so it is handled the same as having no
        // screenshot.
        if (bitmap == null || bitmap.isRecycled()) {
            QZLog.w(TAG, "no screenshot to save");
            return;
        }
        File file = new File(this.path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked. If the folder still can't be made, the
            // FileOutputStream constructor throws an IOException, which the catch below logs.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            QZLog.i(TAG, "screenshot saved to " + this.path);
        } catch (IOException e) {
            QZLog.e(TAG, "save screenshot failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }
}
