/*
 * Handles a dialog button that logs the same message as ActionSheetDismissListener3, closes the
 * dialog, and then sends a click report with extras.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity parent;
    public CancelDialogListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }
    /**
     * The order is: log, dismiss, report. The report codes and the extra "2" are passed as fixed
     * strings, and OpenVideoPermissionListener sends the same codes with extra "1".
     */
    public void onClick(DialogInterface dialogininterface, int i)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[Actvity]").append(parent.activityTag).append(" QQCustomDialog click :").append("\u53D6\u6D88");
        RDMEtraMsgCollector.getInstance().recordMessage(sb.toString());
        dialogininterface.dismiss();
        ClickReport.reportClickWithExtras("64", "350", "2", true, new String[] {
                "2"
        });
    }
}
