/*
 * Handles a button choice on the action sheet for the publish screen's scheduled time. One button
 * opens the date-time picker and another clears the schedule. The listener keeps the activity and
 * the sheet it was built with, so it must be given the same sheet it is attached to.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class ActionSheetClickListener2 implements ActionSheet.OnButtonClickListener {
    final QZonePublishMoodActivity activity;
    final ActionSheet sheet;

    public ActionSheetClickListener2(QZonePublishMoodActivity activity, ActionSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    public void OnClick(View v, int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5GCR1sFMiWaI1i0thyifLc1+QC6DeChK/HnP96yTqV+aFzDCzWW2P9iPsER+ZzLWpPhuoS71dLOo2isjNoKMua9oTluJ8u5o/04cAUgXzVEL", 1);
        // Button 0 opens the time picker and button 1 clears the scheduled time by setting it to
        // 0. Any other index only dismisses.
        switch (which) {
            case 0:
                QZonePublishMoodActivity.showDateTimePickerFor(this.activity);
                break;
            case 1:
                this.activity.setScheduleTime(0L);
                break;
        }
        // Runs after the switch for every index, including 0 and 1, so the sheet also closes when
        // the picker is opened from it.
        this.sheet.dismissSheet();
    }
}
