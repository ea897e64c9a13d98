/*
 * View click listener that logs the click and takes focus off the activity's content editor. It
 * then asks the activity to refresh its state and sends two reports: action report 602/3 with the
 * activity's refer value, and simple click report 604/3.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class EditorFocusClearListener implements View.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public EditorFocusClearListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        RDMEtraMsgCollector.getInstance().recordViewClick(this.activity.logTag, v);
        this.activity.contentEditText.clearFocus();
        this.activity.notifyStateRefresh();
        ClickReport.reportAction("602", "3", "", this.activity.reportRefer, true);
        ClickReport.reportSimpleClick("604", "3", "");
    }
}
