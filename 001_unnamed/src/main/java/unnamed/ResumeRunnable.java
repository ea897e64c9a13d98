/*
 * Runnable that makes the activity's hintView visible. It does this whenever it is run, for
 * example when posted to a handler, not when it is created.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import android.view.View;

public class ResumeRunnable implements Runnable {
    final QZoneUploadPhotoActivity activity;

    public ResumeRunnable(QZoneUploadPhotoActivity qZoneUploadPhotoActivity) {
        this.activity = qZoneUploadPhotoActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg4F06UazoXGvnjYN9IVJ+BW0vQKZTNp9No=");
        // The tip view is shown and nothing else changes.
        this.activity.hintView.setVisibility(View.VISIBLE);
    }
}
