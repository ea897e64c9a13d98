/*
 * Loads several image sources on a background thread with MediaApiPlugin.loadImage using one flags
 * value, and sends the JSON array of results to a JavaScript callback with status 0. Failures send
 * an empty array with status 3 for out of memory, 2 for I/O or JSON errors, and 1 for an interrupt
 * while the activity is live. The plugin dialog is dismissed in the finally block.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mobileqq.jsp.MediaApiPlugin;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class LocalImageBatchThread extends Thread {
    final MediaApiPlugin plugin;
    String callbackName;
    /**
     * Passed unchanged to loadImage for every source.
     */
    int flags;
    String[] sources;

    public LocalImageBatchThread(MediaApiPlugin plugin, String callbackName, int flags, String[] sources) {
        this.plugin = plugin;
        this.callbackName = callbackName;
        this.flags = flags;
        this.sources = sources;
    }

    @Override
    public void run() {
        try {
            // Created inside the try, so any failure abandons the partial array and only "[]" is
            // sent.
            JSONArray localArray = new JSONArray();
            String[] arrayOfString = this.sources;
            int length = arrayOfString.length;
            for (int i = 0; i < length; i++) {
                String source = arrayOfString[i];
                // Checked before each load, so an interrupt stops the batch at the next source.
                if (isInterrupted()) {
                    throw new InterruptedException();
                }
                localArray.put(MediaApiPlugin.loadImage(source, this.flags));
            }
            // Rechecked after the loop so a late interrupt still blocks the success callback.
            if (isInterrupted()) {
                throw new InterruptedException();
            }
            this.plugin.callJs(this.callbackName, "0", localArray.toString());
        } catch (OutOfMemoryError localOutOfMemoryError) {
            System.gc();
            this.plugin.callJs(this.callbackName, "3", "[]");
        } catch (IOException localIOException) {
            this.plugin.callJs(this.callbackName, "2", "[]");
        } catch (JSONException localJSONException) {
            this.plugin.callJs(this.callbackName, "2", "[]");
        } catch (InterruptedException localInterruptedException) {
            Activity localActivity = this.plugin.mRuntime.getCurrentActivity();
            // Without a live activity an interrupt is dropped without any callback.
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
