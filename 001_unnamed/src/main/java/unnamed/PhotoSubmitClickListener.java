/*
 * View click listener for submitting. It logs the click and hides the soft keyboard. It then
 * either shows a toast when the word count is over the maximum or calls onUploadClick, and reports
 * 602/1 in both cases.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PhotoSubmitClickListener implements View.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public PhotoSubmitClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        RDMEtraMsgCollector.getInstance().recordViewClick(this.activity.logTag, v);
        this.activity.hideSoftInput();
        // Only a count strictly above the maximum blocks the upload. Example: with a maximum of
        // 140, 140 words upload and 141 show the toast.
        if (this.activity.getWordCount() > this.activity.getMaxWordCount()) {
            this.activity.showToast(2131564151);
        } else {
            this.activity.onUploadClick();
        }
        ClickReport.report("602", "1", "", this.activity.reportRefer, true);
    }
}
