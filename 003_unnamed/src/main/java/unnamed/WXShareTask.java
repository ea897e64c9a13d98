/*
 * Starts a share through WXShareHelper from the current activity, as audio when shareType is
 * "audio" and as a web page otherwise. It closes the plugin's share dialog, registers a
 * WXShareListenerImpl once per plugin and stores a fresh transaction id that the listener matches
 * against the response. The thumbnail is taken out of the params map under the "image" key that
 * ShareImageDownloadTask writes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.jsp.QQApiPlugin;
import com.tencent.mobileqq.wxapi.WXShareHelper;

import java.util.Map;

public class WXShareTask implements Runnable {
    final QQApiPlugin plugin;
    final Map params;
    final String shareType;
    final String title;
    final String summary;
    final String targetUrl;
    final String scene;
    final String extra;

    public WXShareTask(QQApiPlugin plugin, Map params, String shareType, String title, String summary, String targetUrl, String scene, String extra) {
        this.plugin = plugin;
        this.params = params;
        this.shareType = shareType;
        this.title = title;
        this.summary = summary;
        this.targetUrl = targetUrl;
        this.scene = scene;
        this.extra = extra;
    }

    @Override
    public void run() {
        Activity activity = plugin.mRuntime.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            // The dialog is taken from a QQBrowserActivity's share handler only while the plugin
            // has none; later runs reuse the stored one.
            if (plugin.dialog == null && ((activity instanceof QQBrowserActivity))) {
                plugin.dialog = ((QQBrowserActivity) activity).getShareHandler().getDialog();
            }
            if (plugin.dialog != null && plugin.dialog.isShowing()) {
                plugin.dialog.dismiss();
            }
            // Created and registered once, so repeated shares do not add duplicate observers; the
            // listener keeps the first task but reads only plugin fields.
            if (plugin.wxShareListener == null) {
                plugin.wxShareListener = new WXShareListenerImpl(this);
                WXShareHelper.getInstance().addObserver(this.plugin.wxShareListener);
            }
            // Set before the share call so the response to this share carries a matching
            // transaction id.
            plugin.shareTransaction = String.valueOf(System.currentTimeMillis());
            // Removing the bitmap keeps it from being reused by a later share; it is null when the
            // map has no image entry.
            Bitmap bitmap = (Bitmap) this.params.remove("image");
            if ("audio".equals(this.shareType)) {
                // Scene "2" passes 0, and any other value, including null, passes 1.
                WXShareHelper.getInstance().shareAudio(plugin.shareTransaction, this.title, bitmap, this.summary, this.targetUrl, !"2".equals(this.scene) ? 1 : 0, this.extra);
            } else {
                WXShareHelper.getInstance().shareWebPage(plugin.shareTransaction, this.title, bitmap, this.summary, this.targetUrl, !"2".equals(this.scene) ? 1 : 0);
            }
        }
    }
}
