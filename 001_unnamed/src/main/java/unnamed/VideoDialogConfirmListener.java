/*
 * Dialog button listener that starts the intent built by IntentFactory.getOpenVipIntent, from the
 * activity, a fixed source string and null. It does not dismiss the dialog. The constructor also
 * references MobileQQ.class when NotDoVerifyClasses.sForceLoadMobileQQ is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import mqq.app.MobileQQ;

public class VideoDialogConfirmListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public VideoDialogConfirmListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uploading the original video is a VIP feature: the VIP page opens for it.
    this.activity.startActivity(IntentFactory.getOpenVipIntent(this.activity, "an_yuanshipin", null));
    }
}
