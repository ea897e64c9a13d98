/*
 * Decodes an image sent from JavaScript as a data URL, stores it with MediaApiPlugin.storeImage
 * and reports a JSON result with retCode, msg and, on success, imageID to a JavaScript callback.
 * The AtomicBoolean passed in decides delivery: the first compareAndSet from false to true wins,
 * so a result is sent at most once per flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.jsp.MediaApiPlugin;
import com.tencent.mobileqq.utils.Base64Util;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUrlImageTask implements Runnable {
    final MediaApiPlugin plugin;
    final String dataUrl;
    final String callbackName;
    /**
     * Whoever flips this from false to true reports; a task that finds it already true sends
     * nothing.
     */
    final AtomicBoolean finished;

    public DataUrlImageTask(MediaApiPlugin plugin, String dataUrl, String callbackName, AtomicBoolean finished) {
        this.plugin = plugin;
        this.dataUrl = dataUrl;
        this.callbackName = callbackName;
        this.finished = finished;
    }

    @Override
    public void run() {
        JSONObject resultJson = new JSONObject();
        Context context = BaseApplicationImpl.getContext();
        try {
            byte[] data = null;
            // Only strings starting with data: are decoded; the text from the first comma on is
            // Base64-decoded, and with no comma data stays null.
            if (this.dataUrl.startsWith("data:")) {
                int index = this.dataUrl.indexOf(',');
                if (index > 0) {
                    data = Base64Util.decode(this.dataUrl.substring(index), 0);
                }
            }
            // Input that is not a data URL containing a comma is reported as retCode 2, the same
            // code used when decoding or storing throws IllegalArgumentException.
            if (data == null) {
                throw new IllegalArgumentException();
            }
            String imageId = MediaApiPlugin.storeImage(plugin, data);
            try {
                resultJson.put("retCode", 0);
                resultJson.put("msg", context.getString(2131364137));
                resultJson.put("imageID", imageId);
            } catch (JSONException e) {
            }
        } catch (IOException e) {
            // The result codes are 0 for a stored image, 1 for an IOException, 2 for invalid input
            // and -1 for out of memory.
            try {
                resultJson.put("retCode", 1);
                resultJson.put("msg", context.getString(2131364135));
            } catch (JSONException ignored) {
            }
        } catch (IllegalArgumentException e) {
            try {
                resultJson.put("retCode", 2);
                resultJson.put("msg", context.getString(2131364138));
            } catch (JSONException ignored) {
            }
        } catch (OutOfMemoryError e) {
            // Out of memory is caught too, so an oversized image yields retCode -1 and still
            // reaches the callback.
            try {
                resultJson.put("retCode", -1);
                resultJson.put("msg", context.getString(2131364136));
            } catch (JSONException ignored) {
            }
        }
        // Without a callback name the result is built but dropped.
        if (!TextUtils.isEmpty(this.callbackName)) {
            if (this.finished.compareAndSet(false, true)) {
                this.plugin.callJs(this.callbackName, resultJson.toString());
            }
        }
    }
}
