/*
 * Dialog button handler that closes the dialog, opens the activity's VIP page with key
 * "jhan_shipin" and logs a click report.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class VideoSelectDialogListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;

    public VideoSelectDialogListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        QZonePublishMoodActivity.openVipPageFor(this.activity, "jhan_shipin");
        // Action 311, page "publishmood" and codes 350, 2, 1, which differ from
        // DismissReportListener only in the last code.
        ClickReport.report(311, "publishmood", new int[]{350, 2, 1});
    }
}
