/*
 * Reacts to the sync check box. It logs the toggle with the view id in hex and the new state, then
 * sets the activity's QZone flag to 2 when checked or to 0 when unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.MoodStaticsReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class MoodCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    final QZonePublishMoodActivity parent;
    public MoodCheckedChangeListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        StringBuilder stringbuilder = (new StringBuilder()).append("[Actvity]").append(parent.activityTag);
        // The id is logged only when a button is passed. An id of 0x7f0a0012 appears as
        // "7f0a0012", with no 0x prefix.
        if (arg0 != null)
        {
            stringbuilder.append(" click  view id:").append(Integer.toHexString(arg0.getId()));
        }
        stringbuilder.append(" isChecked:").append(arg1);
        RDMEtraMsgCollector.getInstance().recordMessage(stringbuilder.toString());
        // The sync statistic is sent only when the box is checked, and before the flag is set.
        // Unchecking changes the flag without any report.
        if(arg1){
            MoodStaticsReport.reportSyncChecked(QZonePublishMoodActivity.getReferBag(parent));
            QZonePublishMoodActivity.setQZoneFlag(parent, 2);
            return;
        } else{
            QZonePublishMoodActivity.setQZoneFlag(parent,0);
            return;
        }
    }
}
