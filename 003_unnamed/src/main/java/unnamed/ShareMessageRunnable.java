/*
 * Runs on the UI thread with the share, image and flash URLs resolved by ShareUrlFetchTask. It
 * passes them, along with that task's other fields, to one of three QQApiPlugin share helpers
 * chosen by share type. Nothing is shared when the current activity is gone or finishing.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mobileqq.jsp.QQApiPlugin;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONException;

class ShareMessageRunnable implements Runnable {
    final ShareUrlFetchTask parent;
    final String shareUrl;
    final String imageUrl;
    final String flashUrl;

    ShareMessageRunnable(ShareUrlFetchTask parent, String shareUrl, String imageUrl, String flashUrl) {
        this.parent = parent;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.flashUrl = flashUrl;
    }

    @Override
    public void run() {
        Activity localActivity = this.parent.plugin.mRuntime.getCurrentActivity();
        // The activity is checked here because it may have finished while the URLs were being
        // fetched.
        if ((localActivity != null) && (!localActivity.isFinishing())) {
            try {
                // Type "1" uses the first helper, "2" and "3" the second, and any other value,
                // including null, the third, since equals on the constant is false for null.
                if ("1".equals(this.parent.shareType)) {
                    QQApiPlugin.shareForTypeOne(this.parent.plugin, this.parent.jsonParams, this.parent.shareType, this.parent.title, this.parent.summary, this.shareUrl, this.imageUrl, this.parent.extra, this.flashUrl);
                } else if (("2".equals(this.parent.shareType)) || ("3".equals(this.parent.shareType))) {
                    QQApiPlugin.shareForTypeTwoOrThree(this.parent.plugin, this.parent.jsonParams, this.parent.shareType, this.parent.title, this.parent.summary, this.shareUrl, this.imageUrl, this.parent.extra, this.flashUrl);
                } else {
                    QQApiPlugin.shareForOtherType(this.parent.plugin, this.parent.jsonParams, this.parent.shareType, this.parent.title, this.parent.summary, this.shareUrl, this.imageUrl, this.parent.extra, this.flashUrl);
                }
            } catch (JSONException e) {
                // A JSONException from a helper ends the share and is only logged, and only when
                // color-level logging is on.
                if (QLog.isColorLevel()) {
                    QLog.d("QQApi", 2, "shareMsg error: " + e.toString());
                }
            }
        }
    }
}
