/*
 * Publish button handler. It reports the click, logs the view and hides the keyboard. It then
 * calls checkNetworkAndPublish when the word count is within the maximum, or shows a toast
 * otherwise.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.MoodStaticsReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PublishClickListener implements View.OnClickListener{
    final QZonePublishMoodActivity parent;
    public PublishClickListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void onClick(View arg0) {
        MoodStaticsReport.reportPublishClick(QZonePublishMoodActivity.getReferBag(parent));
        RDMEtraMsgCollector.getInstance().recordViewClick(parent.activityTag, arg0);
        parent.hideSoftInput();
        // The limit is inclusive: with a maximum of 140, a count of 140 publishes and 141 shows
        // the toast.
        if(parent.getWordCount() <= parent.getMaxTextLength())
        {
            parent.checkNetworkAndPublish();
            return;
        } else
        {
            parent.showToastRes(2131564151);
            return;
        }
    }
}
