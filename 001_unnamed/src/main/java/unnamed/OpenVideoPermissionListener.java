/*
 * Handles a dialog button: it logs the button text with the activity tag, closes the dialog, sends
 * a click report with extra "1", and calls openVipPageFor with a fixed source string.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class OpenVideoPermissionListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity parent;
    public OpenVideoPermissionListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    public void onClick(DialogInterface dialog, int which) {
        StringBuilder sb = new StringBuilder();
        sb.append("[Actvity]").append(parent.activityTag).append(" QQCustomDialog click :").append("\u5F00\u901A");
        RDMEtraMsgCollector.getInstance().recordMessage(sb.toString());
        dialog.dismiss();
        // The codes are the same ones CancelDialogListener reports, so only the extra value ("1"
        // here, "2" there) tells the two buttons apart.
        ClickReport.reportClickWithExtras("64", "350", "2", true, new String[]{"1"});
        QZonePublishMoodActivity.openVipPageFor(parent, "jhan_shipin");
    }
}
