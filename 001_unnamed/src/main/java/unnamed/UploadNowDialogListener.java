/*
 * Dialog button handler that logs the click, closes the dialog and then starts publishing the
 * mood, for any button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

public class UploadNowDialogListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;

    public UploadNowDialogListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StringBuilder append = new StringBuilder().append("[Actvity]").append(this.activity.logTag);
        // The log text is "[Actvity]" plus the logTag, " QQCustomDialog click :" and the button
        // label 立即上传.
        RDMEtraMsgCollector.getInstance().collectMessage(append.append(" QQCustomDialog click :").append("立即上传").toString());
        // Dismissing before publishMood means the dialog is closed whatever publishMood does next.
        dialogInterface.dismiss();
        this.activity.publishMood();
    }
}
