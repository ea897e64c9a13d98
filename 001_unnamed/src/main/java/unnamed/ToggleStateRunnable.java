/*
 * Task that flips the activity's weibo sync flag through its static accessors, then copies the
 * resulting value onto the weibo checkbox's selected state.
 */
package unnamed;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ToggleStateRunnable implements Runnable {
    final QZonePublishMoodActivity activity;

    public ToggleStateRunnable(QZonePublishMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCvtuNY3YzCV8LBmZljjmPB2WDMXlZkpa2CgddVxKcTLhj7CT8LQ50R2XulRXrwEE=", 1);
        QZonePublishMoodActivity.setWeiboChecked(this.activity, !QZonePublishMoodActivity.isWeiboChecked(this.activity));
        // The flag is read again after the set, so the checkbox shows whatever the setter actually
        // stored rather than the locally negated value.
        this.activity.weiboSyncCheckBox.setSelected(QZonePublishMoodActivity.isWeiboChecked(this.activity));
    }
}
