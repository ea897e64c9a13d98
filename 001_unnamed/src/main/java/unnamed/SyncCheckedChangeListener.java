/*
 * Reacts to the sync toggle on the mood activity. It builds a message from the activity tag, the
 * button's id in hex and the new state, and records it. Then it sets the activity's QZone flag to
 * 2 when checked, after reporting the check, or to 0 when unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.MoodStaticsReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class SyncCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final QZonePublishMoodActivity activity;

    public SyncCheckedChangeListener(QZonePublishMoodActivity qZonePublishMoodActivity) {
        this.activity = qZonePublishMoodActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwyR/KAbEd9AkBWoHWcju1r9Bc8FTIsWiJgynWatoEaa4x5xxocsdnNSJ8xFXKpqusMeWubGkdnVbgB8tysrFR2");
        // Example: tag "Mood", id 0x7f0a0012, checked true gives "[Actvity]Mood click  view
        // id:7f0a0012 isChecked:true".
        StringBuilder append = new StringBuilder().append("[Actvity]").append(this.activity.activityTag);
        // The id part is left out when no button is passed, so the message still records the
        // state.
        if (compoundButton != null) {
            // toHexString shows negative ids in unsigned 32-bit form, for example -1 becomes
            // ffffffff.
            append.append(" click  view id:").append(Integer.toHexString(compoundButton.getId()));
        }
        append.append(" isChecked:").append(isChecked);
        RDMEtraMsgCollector.getInstance().addMessage(append.toString());
        if (isChecked) {
            // The report is sent only when the box is checked; unchecking changes the flag with no
            // report.
            MoodStaticsReport.reportSyncChecked(QZonePublishMoodActivity.getReferBag(this.activity));
            QZonePublishMoodActivity.setQZoneFlag(this.activity, 2);
            return;
        }
        QZonePublishMoodActivity.setQZoneFlag(this.activity, 0);
    }
}
