/*
 * Click listener for the upload action in the title bar. It records the click and hides the soft
 * keyboard. It then either shows a toast, when more images are selected than the activity allows,
 * or starts the upload through onUploadClick. A click report is sent in both cases.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class TitleBarClickListener2 implements View.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public TitleBarClickListener2(QZoneUploadPhotoActivity qZoneUploadPhotoActivity) {
        this.activity = qZoneUploadPhotoActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onClick(View v) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6H4yH1YKryBfNuWv9XlBMTJFGtYCOe/M90cpc23ajpJrxuk5zsPvrSLsIarWCOlUc=");
        RDMEtraMsgCollector.getInstance().recordViewClick(this.activity.logTag, v);
        this.activity.hideSoftInput();
        // Equal counts pass. With a limit of 9, selecting 9 images proceeds to the upload, while
        // 10 shows the toast.
        if (this.activity.getSelectedImages().size() > this.activity.getMaxPhotoCount()) {
            this.activity.showToast(this.activity.getString(2131366676));
        } else {
            this.activity.onUploadClick();
        }
        ClickReport.reportAction("602", "1", "", this.activity.reportRefer, true);
    }
}
