/*
 * Runnable that makes the activity's editor container visible. Posting it delays that change until
 * the task runs on the thread it was posted to.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import mqq.app.MobileQQ;
import android.view.View;

public class ShowViewTask2 implements Runnable {
    final QZoneUploadPhotoActivity activity;

    public ShowViewTask2(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.activity.getEditorContainer().setVisibility(View.VISIBLE);
    }
}
