/*
 * Handles a button click on the upload screen's action sheet by starting the upload and then
 * dismissing the sheet. It keeps the one activity reference given at construction. It reads that
 * activity's actionSheet field at click time rather than holding a sheet of its own.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * 开始上传并关闭actionSheet
 */
public class ActionSheetCancelListener implements ActionSheet.OnButtonClickListener {
    final QZoneUploadPhotoActivity activity;

    public ActionSheetCancelListener(QZoneUploadPhotoActivity qZoneUploadPhotoActivity) {
        this.activity = qZoneUploadPhotoActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void OnClick(View view, int which) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6CcJjZzGKl5IJWCoRmCg54tcXwOIUGAlQxyHfZVPrXmihrW/PzF5lATv8hM7ypuTcGWj2EaxkP3O3xTt8QVj0nuHQcSXy22We+MFXb2SxWnZCn8yt02DsDDsEplrdWVpwuwhqtYI6VRw==");
        // The recorded entry always says which:0, whatever button index was passed in. The view
        // argument is not used at all.
        RDMEtraMsgCollector.getInstance().recordMessage("[Actvity]" + this.activity.getClass().getSimpleName() + "   QQCustomDialog  which:" + 0);
        this.activity.doUpload();
        // The sheet is dismissed only after doUpload has been called.
        this.activity.actionSheet.dismiss();
    }
}
