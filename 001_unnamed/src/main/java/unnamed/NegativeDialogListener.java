/*
 * Dialog button listener that sends the user from the upload screen to the VIP page with the
 * source tag "an_yuanshipin". It holds only the activity given at construction. The clicked dialog
 * and the button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class NegativeDialogListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    /**
     * Nothing else is set up here. When sForceLoadMobileQQ is set, the constructor only touches
     * MobileQQ.class, which has no effect on this object.
     */
    public NegativeDialogListener(QZoneUploadPhotoActivity qZoneUploadPhotoActivity) {
        this.activity = qZoneUploadPhotoActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Opens the membership page for original-quality video ("an_yuanshipin"). This listener does not dismiss
     * the dialog itself.
     */
    public void onClick(DialogInterface dialog, int which) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6CcJjZzGKl5O87IfPW8XGNKd1N85iKPz4yvPDaO2Ecm9UVic8hyzPmq+dgv4Y57By3X4TfcuK1m5fjzEvkCY/JdWap9UPeOcqYKzerrNYoZIvyHY4T7Ijdq3Oj2Emk1VLEwpkHgm1Bzh7VTKUv2WBpPImtWZ1o+sE=");
        QZoneUploadPhotoActivity.accessOpenVipPage(this.activity, "an_yuanshipin");
    }
}
