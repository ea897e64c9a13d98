/*
 * Dismisses the clicked dialog and does nothing else, so activity state and reports are untouched.
 * Its constructor stores the activity and, when NotDoVerifyClasses.sForceLoadMobileQQ is true,
 * touches MobileQQ.class so that class gets loaded.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import mqq.app.MobileQQ;

public class DismissDialogOnlyListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public DismissDialogOnlyListener(QZoneUploadPhotoActivity activity) {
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
