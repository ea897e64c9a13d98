/*
 * Counterpart to CancelDialogClickListener. Both build the same log prefix from the activity's log
 * tag and send report 64/350/2. They differ in the label appended, the reserve value, and the page
 * opened here through accessOpenVipPage.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * Open button of the same custom dialog. It logs, dismisses, reports with reserve "1", then opens
 * the membership page for video ("jhan_shipin").
 */
public class OpenDialogClickListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public OpenDialogClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuilder append = new StringBuilder().append("[Actvity]").append(this.activity.logTag).append(" QQCustomDialog click :");
        // The label is appended to the same builder, so the log line is the prefix followed
        // straight by the label, with no space after the colon.
        RDMEtraMsgCollector.getInstance().recordAction(append.append("\u5f00\u901a").toString());
        // The dialog is dismissed before the report is sent and before the page is requested.
        dialog.dismiss();
        ClickReport.reportClickWithReserves("64", "350", "2", true, new String[]{"1"});
        QZoneUploadPhotoActivity.accessOpenVipPage(this.activity, "jhan_shipin");
    }
}
