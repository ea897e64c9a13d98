/*
 * Dialog button handler that closes its dialog and then sends one click report for the mood
 * publishing screen, whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class DismissReportListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;

    public DismissReportListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The report carries action 311, page "publishmood" and codes 350, 2, 2;
        // VideoSelectDialogListener sends 350, 2, 1.
        ClickReport.report(311, "publishmood", new int[]{350, 2, 2});
    }
}
