/*
 * Resets the forward screen's content view to its placeholder background for
 * UrlImageDownloadListener.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ImageRefreshTask implements Runnable{
    final QZoneForwardActionActivity.UrlImageDownloadListener listener;

    public ImageRefreshTask(QZoneForwardActionActivity.UrlImageDownloadListener outer){
        this.listener = outer;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The task does nothing if the activity is finishing or has no content view yet, so a late
        // run changes nothing.
        if (!listener.activity.isFinishing() && QZoneForwardActionActivity.getContentView(listener.activity) != null) {
            QZoneForwardActionActivity.getContentView(listener.activity).setPlaceholderBackground();
        }
    }
}
