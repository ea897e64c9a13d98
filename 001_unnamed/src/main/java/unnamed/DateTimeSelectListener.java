/*
 * Confirms a scheduled-publish time chosen in the activity's date-time picker. On click it logs,
 * reads the picker's selected time in seconds, and asks the activity's checkScheduleTime whether
 * that time is acceptable. An accepted time closes the picker and is stored through
 * setScheduleTime. A rejected time leaves the picker open and resets it to the current clock.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class DateTimeSelectListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public DateTimeSelectListener(QZonePublishMoodActivity qZonePublishMoodActivity) {
        this.activity = qZonePublishMoodActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36PIrmXAjWNFOgtXx+kRy3QbjpNwgIMyNnNt4hxw68cKu");
        RDMEtraMsgCollector.getInstance().addClickMessage(this.activity.activityTag, view);
        // The value is in seconds and is passed unchanged to both checkScheduleTime and
        // setScheduleTime.
        long selectedTime = QZonePublishMoodActivity.getDateTimePicker(this.activity).getSelectedTimeSeconds();
        if (QZonePublishMoodActivity.checkScheduleTime(this.activity, selectedTime)) {
            // The picker is dismissed before the time is stored on the activity.
            QZonePublishMoodActivity.getDateTimePicker(this.activity).dismiss();
            this.activity.setScheduleTime(selectedTime);
            return;
        }
        // Rejected time: the picker stays shown and is reset from System.currentTimeMillis, a
        // millisecond value, unlike the seconds read above.
        QZonePublishMoodActivity.getDateTimePicker(this.activity).setCalendarTime(System.currentTimeMillis());
    }
}
