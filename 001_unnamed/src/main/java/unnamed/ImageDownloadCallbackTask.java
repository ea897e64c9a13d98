/*
 * Runnable built from an image download listener. It redraws the listener's activity content view,
 * but only while that activity is not finishing and has a content view.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.common.activities.QZoneForwardActionActivity.UrlImageDownloadListener;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ImageDownloadCallbackTask implements Runnable {
    /**
     * Listener whose activity field supplies the screen to redraw.
     */
    final QZoneForwardActionActivity.UrlImageDownloadListener listener;

    public ImageDownloadCallbackTask(QZoneForwardActionActivity.UrlImageDownloadListener listener) {
        this.listener = listener;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKnXMtfJrgY5CpPBSZOAkJhmK+bvS0HPCQ3bIo3gUvMeJc4d4VLAJ6v3H/0RN7dzy6A==");
        // A finishing activity is skipped, so a screen that is closing is not redrawn.
        // getContentView is called once for the check and again for the refresh.
        if (!listener.activity.isFinishing() && QZoneForwardActionActivity.getContentView(listener.activity) != null) {
            QZoneForwardActionActivity.getContentView(listener.activity).refreshView();
        }
    }
}
