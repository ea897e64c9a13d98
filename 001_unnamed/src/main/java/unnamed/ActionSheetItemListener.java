/*
 * Reacts to the items of an action sheet on the upload screen. Index 0 saves a cover URL for the
 * current account, reports the cancel and the click, and finishes the activity. Index 1 only
 * reports a click. For every index, including any other, the sheet passed to the constructor is
 * closed afterwards. reportFrom supplies the report source from the intent that opened the
 * activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * 点击actionSheet相应条目时调用
 */
public class ActionSheetItemListener implements ActionSheet.OnButtonClickListener {
    final QZoneUploadPhotoActivity activity;
    final ActionSheet actionSheet;

    public ActionSheetItemListener(QZoneUploadPhotoActivity qZoneUploadPhotoActivity, ActionSheet actionSheet) {
        this.activity = qZoneUploadPhotoActivity;
        this.actionSheet = actionSheet;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void OnClick(View view, int which) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6CcJjZzGKl5NcIZTNQaRpa3Dyp58vp64vKYFNxIvG5szCG0s6vmOIm71/L9OruCf0btlMGQuLW8GMxDvjehXEOy5SOXtdQMRtaTd6azFwMDURrV5rZc8WmG6NuuPp4/516GgNdoDbX3g==");
        if (which == 0) {
            RDMEtraMsgCollector.getInstance().recordMessage("[Actvity]" + this.activity.getClass().getSimpleName() + (view != null ? "   view id:" + Integer.toHexString(view.getId()) : "") + " which:" + which);
            // The album's own cover URL takes priority. The activity's coverUrl is saved only when
            // there is no album or the album's cover is empty. Nothing is saved when both are
            // empty.
            if (this.activity.albumInfo == null || TextUtils.isEmpty(this.activity.albumInfo.coverUrl)) {
                if (!TextUtils.isEmpty(this.activity.coverUrl)) {
                    LocalConfig.putStringForUin("key_upload_photo_albun_cover", this.activity.coverUrl, LoginData.getInstance().getUin());
                }
            } else {
                LocalConfig.putStringForUin("key_upload_photo_albun_cover", this.activity.albumInfo.coverUrl, LoginData.getInstance().getUin());
            }
            QZoneUploadPhotoActivity.accessReportCancel(this.activity);
            // The third argument, "1" here and "2" for index 1, is what tells the two items apart
            // in the report.
            ClickReport.reportClickWithDesc("602", "2", "1", reportFrom(), true);
            this.activity.finish();
        } else if (which == 1) {
            ClickReport.reportClickWithDesc("602", "2", "2", reportFrom(), true);
        }
        // This also runs after finish() for index 0, so the sheet is closed even when the screen
        // is leaving.
        this.actionSheet.close();
    }

    /** Where the upload screen was opened from, as its intent says ("report_from"). */
    private String reportFrom() {
        android.content.Intent intent = this.activity.getIntent();
        String from = intent == null ? null : intent.getStringExtra("report_from");
        // An activity without an intent, or an intent without the extra, yields an empty string,
        // never null.
        return from == null ? "" : from;
    }
}
