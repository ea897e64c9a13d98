/*
 * Action sheet dismiss listener whose only work is one action-log entry, built from a fixed
 * activity name and a fixed button value of 1. It uses no activity data, so the text is the same
 * on every dismiss.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PhotoSheetDismissListener implements ActionSheet.OnDismissListener {
    final QZoneUploadPhotoActivity activity;

    public PhotoSheetDismissListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onDismiss() {
        RDMEtraMsgCollector.getInstance().recordAction(new StringBuilder().append("[Actvity] QZoneUploadPhotoActivity").append("   QQCustomDialog  whichButton:").append(1).toString());
    }
}
