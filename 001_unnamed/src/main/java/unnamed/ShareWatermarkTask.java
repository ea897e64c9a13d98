/*
 * Runnable that, when run, fetches the activity's contentEditText content through getEditableText
 * and passes it, with the activity, to addLocationText. Only the activity is captured, so the text
 * used is whatever the field holds at run time rather than at construction.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ShareWatermarkTask implements Runnable {
    final QZonePublishMoodActivity activity;

    public ShareWatermarkTask(QZonePublishMoodActivity qZonePublishMoodActivity) {
        this.activity = qZonePublishMoodActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwTdgPyhBIdLmHYKQ1i54jEqNhEm4wC5G3nVQ6lUl/Cjl1UJMizcaP7gIdYxOE/T+jnVQ6lUl/CjrVMFoDFBfDY83z3RhjdMlXBy5a8Nk3KBy7CGq1gjpVH");
        // The edit text is read at this moment, not stored in a field, so edits made before the
        // task runs are included.
        QZonePublishMoodActivity.addLocationText(this.activity, QZonePublishMoodActivity.getEditableText(this.activity.contentEditText));
    }
}
