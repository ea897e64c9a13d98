/*
 * Dialog button listener that writes the click to RDMEtraMsgCollector's action log, with the
 * activity's log tag and a fixed label. It then dismisses the dialog and sends report 64/350/2
 * with reserve value "2".
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public CancelDialogClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuilder append = new StringBuilder().append("[Actvity]").append(this.activity.logTag).append(" QQCustomDialog click :");
        RDMEtraMsgCollector.getInstance().recordAction(append.append("\u53d6\u6d88").toString());
        dialog.dismiss();
        // OpenDialogClickListener sends the same ids with reserve "1", so only the reserve value
        // tells the two buttons apart in reports.
        ClickReport.reportClickWithReserves("64", "350", "2", true, new String[]{"2"});
    }
}
