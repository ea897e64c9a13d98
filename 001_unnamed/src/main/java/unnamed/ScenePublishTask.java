/*
 * Runnable that carries one string and, when run, hands it together with the activity to the
 * activity's static addTopicText. The text is fixed at construction.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ScenePublishTask implements Runnable {
    final QZonePublishMoodActivity activity;
    /**
     * Captured in the constructor, so addTopicText gets the value given when the task was made,
     * even if the task runs later.
     */
    final String text;

    public ScenePublishTask(QZonePublishMoodActivity qZonePublishMoodActivity, String str) {
        this.activity = qZonePublishMoodActivity;
        this.text = str;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZygvs3cy0BuSMI+OBbeuc2Z/4/zTWN06WGg0vUSlxmIAAuHeN+ZePNLlpr9r6G1xNKg0vUSlxmIAP54ShdRA1VXmwsF9Tgky8ZT8Jih/BYrXQ==");
        // Logging happens first; the topic text is added only after it.
        QZonePublishMoodActivity.addTopicText(this.activity, this.text);
    }
}
