/*
 * Dialog button handler for the mood-publishing activity that logs a fixed message and then
 * dismisses the dialog it was attached to; it makes no call into the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class DiscardDialogListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;

    public DiscardDialogListener(QZonePublishMoodActivity qZonePublishMoodActivity) {
        this.activity = qZonePublishMoodActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5O87IfPW8XGNKd1N85iKPz4yvPDaO2Ecm9UVic8hyzPmq+dgv4Y57By3X4TfcuK1m5fjzEvkCY/JdWap9UPeOcqYKzerrNYoZIvyHY4T7Ijdq3Oj2Emk1VLEwpkHgm1Bzh7VTKUv2WBpR2XulRXrwEE=");
        dialogInterface.dismiss();
    }
}
