/*
 * Action sheet button listener that, for any button index, logs a line, starts the activity's
 * upload and then dismisses the activity's actionSheet2.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PhotoSheetCancelListener implements ActionSheet.OnButtonClickListener {
    final QZoneUploadPhotoActivity activity;

    public PhotoSheetCancelListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void OnClick(View v, int which) {
        StringBuilder append = new StringBuilder().append("[Actvity]").append(this.activity.logTag).append("   QQCustomDialog  which:");
        // The logged index is the literal 0; the which argument is never read.
        RDMEtraMsgCollector.getInstance().recordAction(append.append(0).toString());
        this.activity.doUpload();
        this.activity.actionSheet2.dismiss();
    }
}
