/*
 * Action sheet listener for the cover choice. Button 0 saves a cover URL for the logged-in uin,
 * shows the send-reminder dialog, reports 602/2/1 and finishes the activity. Button 1 only reports
 * 602/2/2.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CoverSelectClickListener implements ActionSheet.OnButtonClickListener {
    final QZoneUploadPhotoActivity activity;
    final ActionSheet actionSheet;

    public CoverSelectClickListener(QZoneUploadPhotoActivity activity, ActionSheet actionSheet) {
        this.activity = activity;
        this.actionSheet = actionSheet;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void OnClick(View v, int which) {
        if (which == 0) {
            StringBuilder append = new StringBuilder().append("[Actvity]").append(this.activity.logTag);
            if (v != null) {
                // The view id is logged in hex, and only when a view is passed.
                append.append("   view id:").append(Integer.toHexString(v.getId()));
            }
            append.append(" which:").append(which);
            RDMEtraMsgCollector.getInstance().recordAction(append.toString());
            if (which == 0) {
                // The album's own cover URL wins. The activity's coverUrl is used only when there
                // is no album or its cover is empty. If both are empty nothing is stored. Example:
                // albumInfo null and coverUrl "a.jpg" stores "a.jpg".
                if (this.activity.albumInfo == null || TextUtils.isEmpty(this.activity.albumInfo.coverUrl)) {
                    if (!TextUtils.isEmpty(this.activity.coverUrl)) {
                        LocalConfig.putStringForUin("key_upload_photo_albun_cover", this.activity.coverUrl, LoginData.getInstance().getUin());
                    }
                } else {
                    LocalConfig.putStringForUin("key_upload_photo_albun_cover", this.activity.albumInfo.coverUrl, LoginData.getInstance().getUin());
                }
                QZoneUploadPhotoActivity.showSendRemindDialog(this.activity);
                ClickReport.reportAction("602", "2", "1", this.activity.reportRefer, true);
                this.activity.finish();
            }
        } else if (which == 1) {
            ClickReport.reportAction("602", "2", "2", this.activity.reportRefer, true);
        }
        // close() runs for every button index, so even an index other than 0 or 1 closes the
        // sheet.
        this.actionSheet.close();
    }
}
