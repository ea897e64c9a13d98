/*
 * Dialog button listener that dismisses its dialog, whatever button index is passed. When
 * NotDoVerifyClasses.sForceLoadMobileQQ is set, building it also references MobileQQ.class, which
 * loads that class.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import mqq.app.MobileQQ;

public class DismissDialogListener3 implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public DismissDialogListener3(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
