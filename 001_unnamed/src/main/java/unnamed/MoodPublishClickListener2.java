/*
 * Confirm handler for the date-time picker: after recording the click, it reads the selected time
 * in seconds and either applies it as the schedule time and closes the picker, or resets the
 * picker to now when the check rejects it.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class MoodPublishClickListener2 implements android.view.View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public MoodPublishClickListener2(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        RDMEtraMsgCollector.getInstance().recordClick(activity.className, view);
        long l = QZonePublishMoodActivity.getDateTimePicker(activity).getSelectedTimeSeconds();
        if (!QZonePublishMoodActivity.checkScheduleTime(activity, l)) {
            // The picker stays open after the reset, so another time can be chosen.
            QZonePublishMoodActivity.getDateTimePicker(activity).setCalendarTime(System.currentTimeMillis());
        } else {
            QZonePublishMoodActivity.getDateTimePicker(activity).dismiss();
            activity.setScheduleTime(l);
        }
    }
}
