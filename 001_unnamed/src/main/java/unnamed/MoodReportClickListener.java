/*
 * Click handler that logs the clicked view, sends a mood action statistic with the activity's
 * refer bag, opens the location selector, and reports the click last.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.MoodStaticsReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class MoodReportClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity parent;
    public MoodReportClickListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void onClick(View dialog) {
        RDMEtraMsgCollector.getInstance().recordViewClick(parent.activityTag, dialog);
        MoodStaticsReport.reportAction(QZonePublishMoodActivity.getReferBag(parent));
        // The selector opens before the click report, so an exception thrown inside
        // showLocationSelectorFor means the report is not sent.
        QZonePublishMoodActivity.showLocationSelectorFor(parent);
        ClickReport.reportClick("437", "1", "2");
    }
}
