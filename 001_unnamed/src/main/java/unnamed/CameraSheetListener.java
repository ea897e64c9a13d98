/*
 * Handles a button press on the activity's image action sheet. It records a fixed 立即上传 click
 * message, dismisses imageSheet, and then calls publishMood on the same activity. Because the
 * index argument is never read, every button on the sheet leads to the same publish path.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CameraSheetListener implements ActionSheet.OnButtonClickListener {
    /**
     * The activity owns both imageSheet and publishMood; this listener only drives them in order.
     */
    final QZonePublishMoodActivity activity;

    public CameraSheetListener(QZonePublishMoodActivity qZonePublishMoodActivity) {
        this.activity = qZonePublishMoodActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Neither view nor which is consulted, so the outcome does not depend on which button fired.
     */
    public void OnClick(View view, int which) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5IJWCoRmCg54tcXwOIUGAlQxyHfZVPrXmihrW/PzF5lATv8hM7ypuTcGWj2EaxkP3O3xTt8QVj0nuHQcSXy22We+MFXb2SxWnZCn8yt02DsDDsEplrdWVpwuwhqtYI6VRw==");
        // With activityTag "Mood", the collected text is "[Actvity]Mood QQCustomDialog click
        // :立即上传".
        RDMEtraMsgCollector.getInstance().addMessage(new StringBuilder().append("[Actvity]").append(this.activity.activityTag).append(" QQCustomDialog click :").append("立即上传").toString());
        // The sheet is dismissed before publishMood runs.
        this.activity.imageSheet.dismiss();
        this.activity.publishMood();
    }
}
