/*
 * View click listener that logs the click with the activity's log tag and runs the activity's
 * add-photo handling through accessOnAddPhotoClick. It then reports 602/4 with the activity's
 * refer value.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PhotoSourceClickListener implements View.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public PhotoSourceClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        RDMEtraMsgCollector.getInstance().recordViewClick(this.activity.logTag, v);
        QZoneUploadPhotoActivity.accessOnAddPhotoClick(this.activity);
        // The report goes out only after the add-photo handling returns. It uses
        // ClickReport.report, while the 602 reports in EditorFocusClearListener and
        // CoverSelectClickListener use reportAction.
        ClickReport.report("602", "4", "", this.activity.reportRefer, true);
    }
}
