/*
 * Runs on a background handler thread. It rewrites the share's image URLs using the uin and skey,
 * stores them back in the share bundle, reattaches the bundle to the share intent, and signals the
 * share logic's handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.syteria.share.ThirdPartShareLogic;

import cooperation.qzone.QZoneShareManager;

import java.util.ArrayList;

class ShareImageRunnable implements Runnable {
    final ShareAccountObserver outer;
    final Bundle bundle;
    final String uin;
    final String skey;

    ShareImageRunnable(ShareAccountObserver outer, Bundle bundle, String uin, String skey) {
        this.outer = outer;
        this.bundle = bundle;
        this.uin = uin;
        this.skey = skey;
    }

    @Override
    public void run() {
        ArrayList<String> imageList = new ArrayList<>();
        // With no bundle an empty list is processed; with a bundle that lacks image_url,
        // getStringArrayList yields null and that null is passed on.
        if (bundle != null)
            imageList = bundle.getStringArrayList("image_url");
        imageList = QZoneShareManager.processImageUrls(imageList, uin, skey, "1");
        Message msg = outer.logic.handler.obtainMessage(55555);
        if (bundle != null) {
            bundle.putStringArrayList("image_url", imageList);
            Intent shareIntent = ThirdPartShareLogic.getShareIntent(outer.logic);
            if (shareIntent != null) {
                shareIntent.putExtra("share_data", bundle);
            }
        }

        // The message is sent even when there is no bundle, so the handler hears once for each
        // run.
        outer.logic.handler.sendMessage(msg);
    }
}
