/*
 * Loads one image source with MediaApiPlugin.loadImage and the given flags, and sends its JSON
 * object to a JavaScript callback with status 0. Failures use status 3 for out of memory, 2 for
 * I/O or JSON errors and 1 for an interrupt while the activity is live, each with the text "[]".
 * The plugin dialog is dismissed in the finally block.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mobileqq.jsp.MediaApiPlugin;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleImageThread extends Thread {
    final MediaApiPlugin plugin;
    String callbackName;
    int flags;
    String source;

    public SingleImageThread(MediaApiPlugin plugin, String callbackName, int flags, String source) {
        this.plugin = plugin;
        this.callbackName = callbackName;
        this.flags = flags;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            JSONObject localJSONObject = MediaApiPlugin.loadImage(this.source, this.flags);
            // The interrupt is checked only after the load, so a cancel cannot stop the decode,
            // only the success callback.
            if (isInterrupted()) {
                throw new InterruptedException();
            }
            this.plugin.callJs(this.callbackName, "0", localJSONObject.toString());
        } catch (OutOfMemoryError localOutOfMemoryError) {
            System.gc();
            this.plugin.callJs(this.callbackName, "3", "[]");
        } catch (IOException localIOException) {
            this.plugin.callJs(this.callbackName, "2", "[]");
        } catch (JSONException localJSONException) {
            this.plugin.callJs(this.callbackName, "2", "[]");
        } catch (InterruptedException localInterruptedException) {
            Activity localActivity = this.plugin.mRuntime.getCurrentActivity();
            // An interrupt after the activity is gone or finishing sends nothing.
            if ((localActivity != null) && (!localActivity.isFinishing())) {
                this.plugin.callJs(this.callbackName, "1", "[]");
            }
        } finally {
            // Runs after every caught outcome, including the silent interrupt.
            if (this.plugin.dialog.isShowing()) {
                this.plugin.dialog.dismiss();
            }
        }
    }
}
