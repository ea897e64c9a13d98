/*
 * Starts publishing from the mood activity when the area is clicked. It reports the click with the
 * activity's refer bag, records the click, hides the soft keyboard, then compares the text length
 * with the limit. Only when getWordCount is within getMaxTextLength does it go on to
 * checkNetworkAndPublish; otherwise it shows a string-resource toast and nothing is sent.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.MoodStaticsReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PhotoAreaClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public PhotoAreaClickListener(QZonePublishMoodActivity qZonePublishMoodActivity) {
        this.activity = qZonePublishMoodActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxujzM4bhz/sNamGqOTLvJcM8tuXkkKIco+OrwXDkcQMwntp40sWEkZ");
        MoodStaticsReport.reportPublishClick(QZonePublishMoodActivity.getReferBag(this.activity));
        RDMEtraMsgCollector.getInstance().addClickMessage(this.activity.activityTag, view);
        // The keyboard is hidden before the length check, so it closes whether or not publishing
        // proceeds.
        this.activity.hideSoftInput();
        // The limit is inclusive: with a maximum of 140, a count of 140 publishes and a count of
        // 141 shows the toast.
        if (this.activity.getWordCount() <= this.activity.getMaxTextLength()) {
            this.activity.checkNetworkAndPublish();
        } else {
            this.activity.showToastRes(2131366676);
        }
    }
}
