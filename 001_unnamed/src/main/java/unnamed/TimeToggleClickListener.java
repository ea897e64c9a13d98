/*
 * Confirm handler for the date-time picker. It reads the chosen time in seconds and asks the
 * activity to check it. If the time is accepted, the picker closes and the time is stored as the
 * schedule. If it is rejected, the picker stays open and is reset to the current time.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TimeToggleClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public TimeToggleClickListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36PIrmXAjWNFOgtXx+kRy3QbjpNwgIMyNnNt4hxw68cKu", 1);
        long selectedTime = QZonePublishMoodActivity.getDateTimePicker(this.activity).getSelectedTimeSeconds();
        if (QZonePublishMoodActivity.checkScheduleTime(this.activity, selectedTime)) {
            QZonePublishMoodActivity.getDateTimePicker(this.activity).dismiss();
            this.activity.setScheduleTime(selectedTime);
            return;
        }
        // The reset passes the wall-clock time in milliseconds, unlike the seconds value read from
        // the picker above.
        QZonePublishMoodActivity.getDateTimePicker(this.activity).setCalendarTime(System.currentTimeMillis());
    }
}
