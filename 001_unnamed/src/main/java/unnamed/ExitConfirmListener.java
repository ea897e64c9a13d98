/*
 * Dialog button listener that dismisses the dialog first. It then closes the activity when
 * hasContent() is false, and otherwise publishes what the activity holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public ExitConfirmListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!this.activity.hasContent()) {
            this.activity.finish();
        } else {
            // Both arguments are null; the casts fix which parameter types the null values are
            // matched against, and what null means is left to publishPhotos.
            this.activity.publishPhotos((ArrayList) null, (ConcurrentHashMap) null);
        }
    }
}
