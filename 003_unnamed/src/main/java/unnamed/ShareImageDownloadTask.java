/*
 * Downloads a share image, shrinks it to at most 8000 pixels, stores it under "image" in the
 * params map (the key WXShareTask reads), then posts the callback to the UI thread. A caught
 * IOException or out-of-memory error still posts the callback, but the map gains no new image
 * entry.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.biz.common.util.HttpUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.jsp.QQApiPlugin;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;

import java.io.IOException;
import java.util.Map;

public class ShareImageDownloadTask implements Runnable {
    final QQApiPlugin plugin;
    final String url;
    final Map params;
    final Runnable callback;

    public ShareImageDownloadTask(QQApiPlugin plugin, String url, Map map, Runnable runnable) {
        this.plugin = plugin;
        this.url = url;
        this.params = map;
        this.callback = runnable;
    }

    @Override
    public void run() {
        try {
            byte[] imageBytes = HttpUtil.downloadBytes(BaseApplicationImpl.getContext(), MsfSdkUtils.insertMtype("GameCenter", url), "GET", null, null);
            // A null bitmap from a failed decode leaves the map untouched.
            Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            if (image != null) {
                int width = image.getWidth();
                int height = image.getHeight();
                // scale down to about 8000 pixels at most
                if (width * height > 8000) {
                    // Both sides are scaled by the square root of the area ratio to keep the
                    // aspect ratio; 200x100 is 20000 pixels, the factor is sqrt(0.4) ≈ 0.632,
                    // giving 126x63 = 7938. The int casts round down, so the product stays at or
                    // under 8000.
                    double sqrt = Math.sqrt(8000.0d / (width * height));
                    width = (int) (width * sqrt);
                    height = (int) (height * sqrt);
                    Bitmap resized = Bitmap.createScaledBitmap(image, width, height, true);
                    // The original is recycled only after the scaled copy exists.
                    image.recycle();
                    image = resized;
                }
                params.put("image", image);
            }
        } catch (IOException e) {
        } catch (OutOfMemoryError e) {
        }
        // Runs after success and after either caught error, so the callback must handle a missing
        // image.
        plugin.mRuntime.getRuntimeActivity().runOnUiThread(callback);
    }
}
