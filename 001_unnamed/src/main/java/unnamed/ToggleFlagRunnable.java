/*
 * Task that flips the activity's QQ sync flag and copies the new value onto the sync checkbox's
 * selected state.
 */
package unnamed;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ToggleFlagRunnable implements Runnable {
    final QZonePublishMoodActivity activity;

    public ToggleFlagRunnable(QZonePublishMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCvtuNY3YzCV8LBmZljjmPB2WDMXlZkpa2CgddVxKcTLhj7CT8LQ50PImtWZ1o+sE=", 1);
        // The field is toggled first so the checkbox shows the new value. Running the task twice
        // returns both to where they started.
        this.activity.qqChecked = !this.activity.qqChecked;
        this.activity.qqSyncCheckBox.setSelected(this.activity.qqChecked);
    }
}
