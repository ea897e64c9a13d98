/*
 * Records a cancel entry when an action sheet on the mood-publishing activity is dismissed. It
 * logs a fixed message, then adds a line built from the activity's activityTag and the label 取消 to
 * RDMEtraMsgCollector, without changing any activity state.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CameraSheetCancelListener implements ActionSheet.OnDismissListener {
    /**
     * Held only so onDismiss can read activityTag for the collected message.
     */
    final QZonePublishMoodActivity activity;

    public CameraSheetCancelListener(QZonePublishMoodActivity qZonePublishMoodActivity) {
        this.activity = qZonePublishMoodActivity;
        // When the flag is set, the class literal is touched so MobileQQ gets loaded; the returned
        // name is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onDismiss() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5IJWCoRmCg54tcXwOIUGAlQxyHfZVPrXmihrW/PzF5lATv8hM7ypuTcGWj2EaxkP3FiCherewx8t+G6hLvV0s6hVzIM6nVQ5dE8draOJDUB7");
        // With activityTag "Mood", the collected text is "[Actvity]Mood QQCustomDialog click :取消".
        RDMEtraMsgCollector.getInstance().addMessage(new StringBuilder().append("[Actvity]").append(this.activity.activityTag).append(" QQCustomDialog click :").append("取消").toString());
    }
}
