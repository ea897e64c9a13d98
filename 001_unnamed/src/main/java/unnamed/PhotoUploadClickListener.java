/*
 * Turns a click on a view in the photo-upload screen into a Back action. It writes a trace entry,
 * records the click against the activity's className, hides the activity's arrange guide, and then
 * runs the activity's own back-press handling.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PhotoUploadClickListener implements View.OnClickListener {
    final QZoneUploadPhotoActivity photoActivity;

    public PhotoUploadClickListener(QZoneUploadPhotoActivity photoAcitvity) {
        super();
        this.photoActivity = photoAcitvity;
        // Only resolves the MobileQQ class when sForceLoadMobileQQ is set. The returned name is
        // discarded, so the class lookup is the only effect.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6CvtuNY3YzCQCixHbZLay/GFWzL3he+bfjpNwgIMyNnNt4hxw68cKu");
        // Recorded before the back press, which may close the activity.
        RDMEtraMsgCollector.getInstance().recordClick(photoActivity.className, v);
        photoActivity.hideArrangeGuide();
        photoActivity.onBackPressed();
    }
}
