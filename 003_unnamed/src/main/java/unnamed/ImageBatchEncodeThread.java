/*
 * Loads and scales several image sources on a background thread, collecting one JSON object per
 * source from MediaApiPlugin.loadScaledImage into a JSON array. The callback receives a status
 * string and the array: 0 with all results, 3 after running out of memory, 2 on an I/O or JSON
 * error, and 1 when interrupted while the current activity is still live. The plugin dialog is
 * dismissed in the finally block, after whichever path ran.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mobileqq.jsp.MediaApiPlugin;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageBatchEncodeThread extends Thread {
    final MediaApiPlugin plugin;
    String callbackName;
    /**
     * These two are passed to loadScaledImage after maxWidth and maxHeight, in that order.
     */
    int width;
    int height;
    int maxWidth;
    int maxHeight;
    String[] sources;

    public ImageBatchEncodeThread(MediaApiPlugin plugin, String callbackName, int width, int height, int maxWidth, int maxHeight, String[] sources) {
        this.plugin = plugin;
        this.callbackName = callbackName;
        this.width = width;
        this.height = height;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.sources = sources;
    }

    @Override
    public void run() {
        JSONArray localArray = new JSONArray();
        try {
            String[] arrayOfString = this.sources;
            int length = arrayOfString.length;
            for (int i = 0; i < length; i++) {
                String source = arrayOfString[i];
                // Checked before each source, so a cancel stops the batch at the next image rather
                // than in the middle of a decode.
                if (isInterrupted()) {
                    throw new InterruptedException();
                }
                localArray.put(MediaApiPlugin.loadScaledImage(source, this.maxWidth, this.maxHeight, this.width, this.height));
            }
            // Checked again after the loop so an interrupt during the last load still suppresses
            // the success callback.
            if (isInterrupted()) {
                throw new InterruptedException();
            }
            this.plugin.callJs(this.callbackName, "0", localArray.toString());
        } catch (OutOfMemoryError localOutOfMemoryError) {
            System.gc();
            // Any failure discards the results gathered so far; only an empty array is sent.
            this.plugin.callJs(this.callbackName, "3", "[]");
        } catch (IOException localIOException) {
            this.plugin.callJs(this.callbackName, "2", "[]");
        } catch (JSONException localJSONException) {
            this.plugin.callJs(this.callbackName, "2", "[]");
        } catch (InterruptedException localInterruptedException) {
            Activity localActivity = this.plugin.mRuntime.getCurrentActivity();
            // When the activity is gone or finishing, an interrupt sends no callback at all.
            if ((localActivity != null) && (!localActivity.isFinishing())) {
                this.plugin.callJs(this.callbackName, "1", "[]");
            }
        } finally {
            if (this.plugin.dialog.isShowing()) {
                this.plugin.dialog.dismiss();
            }
        }
    }
}
