/*
 * Downloads an image with an HTTP GET, stores the bytes through MediaApiPlugin.storeImage and
 * reports a JSON result to a JavaScript callback. The result carries retCode, msg, the HTTP
 * statusCode and, on success, imageID, and the finished flag lets only the first reporter for it
 * call back. Control leaves by one of three paths: a 200 response returns after reporting the
 * store outcome, out of memory returns after reporting -1, and everything else falls through to a
 * retCode 3 report. The finally block dismisses the dialog after the early returns have called
 * back, but before the retCode 3 report.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.biz.common.util.HttpUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.jsp.MediaApiPlugin;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUrlDownloadTask implements Runnable {
    final MediaApiPlugin plugin;
    final String url;
    final String callbackName;
    final AtomicBoolean finished;

    public ImageUrlDownloadTask(MediaApiPlugin plugin, String url, String callbackName, AtomicBoolean finished) {
        this.plugin = plugin;
        this.url = url;
        this.callbackName = callbackName;
        this.finished = finished;
    }

    @Override
    public void run() {
        // Holds the HTTP status once read; stays -1 when no response arrived, and that -1 is then
        // reported as statusCode.
        int i = -1;
        JSONObject resultJson = new JSONObject();
        Context context = BaseApplicationImpl.getContext();
        try {
            try {
                HttpResponse response = HttpUtil.openRequest(BaseApplicationImpl.getContext(), this.url, null, "GET", null, null);
                // A null response skips straight to the retCode 3 path with statusCode -1.
                if (response != null) {
                    i = response.getStatusLine().getStatusCode();
                    // Any other status also falls through to retCode 3 with the real code kept; a
                    // 404, for example, reports retCode 3 and statusCode 404.
                    if (i == 200) {
                        // An IOException from the request or this read is caught by the outer
                        // handler and reported through the retCode 3 path.
                        byte[] imageBytes = HttpUtil.readResponse(response).toByteArray();
                        try {
                            // Put first so statusCode 200 is present in both the success and the
                            // store-failure results.
                            resultJson.put("statusCode", i);
                        } catch (JSONException e) {
                        }
                        try {
                            String imageId = MediaApiPlugin.storeImage(plugin, imageBytes);
                            try {
                                resultJson.put("retCode", 0);
                                resultJson.put("msg", context.getString(2131364137));
                                resultJson.put("imageID", imageId);
                            } catch (JSONException ignored) {
                            }
                        } catch (IOException e) {
                            try {
                                // Store failures still count as a completed download: retCode 1
                                // for an IOException, 2 for an IllegalArgumentException.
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
                        }
                        if (!TextUtils.isEmpty(this.callbackName)) {
                            if (finished.compareAndSet(false, true)) {
                                this.plugin.callJs(this.callbackName, resultJson.toString());
                            }
                        }
                        // Returning skips the retCode 3 block; the finally block still dismisses
                        // the dialog.
                        return;
                    }
                }
            } catch (OutOfMemoryError e) {
                try {
                    resultJson.put("retCode", -1);
                    resultJson.put("msg", context.getString(2131364136));
                    // The status reflects how far the request got, for example 200 if memory ran
                    // out while buffering or storing the body.
                    resultJson.put("statusCode", i);
                } catch (JSONException ignored) {
                }
                if (!TextUtils.isEmpty(this.callbackName)) {
                    if (finished.compareAndSet(false, true)) {
                        this.plugin.callJs(this.callbackName, resultJson.toString());
                    }
                }
                return;
            } catch (IOException e) {
                // reported below like a failed request
            }
        } finally {
            // The dialog is dismissed only if it exists and is showing.
            if (this.plugin.dialog != null && this.plugin.dialog.isShowing()) {
                this.plugin.dialog.dismiss();
            }
        }
        // no response, a non-200 status or a failed read
        try {
            // Reached for a null response, a non-200 status or a caught IOException.
            resultJson.put("retCode", 3);
            resultJson.put("msg", context.getString(2131364139));
            resultJson.put("statusCode", i);
        } catch (JSONException e) {
        }
        if (!TextUtils.isEmpty(this.callbackName) && finished.compareAndSet(false, true)) {
            this.plugin.callJs(this.callbackName, resultJson.toString());
        }
    }
}
