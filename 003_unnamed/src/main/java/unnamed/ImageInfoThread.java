/*
 * Loads and scales one image source with MediaApiPlugin.loadScaledImage and passes its JSON to a
 * JavaScript callback with status 0. Failures send an empty object with status 3 for out of
 * memory, 2 for I/O or JSON errors, and 1 for an interrupt while the activity is alive. The plugin
 * dialog is dismissed in the finally block.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mobileqq.jsp.MediaApiPlugin;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageInfoThread extends Thread {
    final MediaApiPlugin plugin;
    String callbackName;
    int width;
    int height;
    String source;
    int maxWidth;
    int maxHeight;

    public ImageInfoThread(MediaApiPlugin plugin, String callbackName, int width, int height, int maxWidth, int maxHeight, String source) {
        this.plugin = plugin;
        this.callbackName = callbackName;
        this.width = width;
        this.height = height;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            JSONObject localJSONObject = MediaApiPlugin.loadScaledImage(this.source, this.maxWidth, this.maxHeight, this.width, this.height);
            // The load itself is not interruptible here; the flag is checked only afterward, so a
            // cancelled request still pays for decoding but sends no image.
            if (isInterrupted()) {
                throw new InterruptedException();
            }
            this.plugin.callJs(this.callbackName, "0", localJSONObject.toString());
        } catch (OutOfMemoryError localOutOfMemoryError) {
            // System.gc is only a hint to reclaim memory before the failure is reported.
            System.gc();
            this.plugin.callJs(this.callbackName, "3", "{}");
        } catch (IOException localIOException) {
            this.plugin.callJs(this.callbackName, "2", "{}");
        } catch (JSONException localJSONException) {
            this.plugin.callJs(this.callbackName, "2", "{}");
        } catch (InterruptedException localInterruptedException) {
            // An interrupt after the page's activity has gone or is finishing ends silently.
            Activity localActivity = this.plugin.mRuntime.getCurrentActivity();
            if ((localActivity != null) && (!localActivity.isFinishing())) {
                this.plugin.callJs(this.callbackName, "1", "{}");
            }
        } finally {
            if (this.plugin.dialog.isShowing()) {
                this.plugin.dialog.dismiss();
            }
        }
    }
}
