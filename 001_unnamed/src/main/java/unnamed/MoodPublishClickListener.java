/*
 * Runs the mood publish action on click. It records the click under the activity's tag, calls
 * prepareLaunch, reports the publish with the activity's refer bag, and then calls publishMood.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.MoodStaticsReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class MoodPublishClickListener
implements View.OnClickListener
{
final QZonePublishMoodActivity moodActivity;

public MoodPublishClickListener(QZonePublishMoodActivity moodActivity)
{
this.moodActivity = moodActivity;
// keeps a class reference so this class is not pre-verified
if (NotDoVerifyClasses.sForceLoadMobileQQ) {
MobileQQ.class.getName();
}
}

public void onClick(View view)
{
RDMEtraMsgCollector.getInstance().addClickRecord(this.moodActivity.activityTag, view);
this.moodActivity.prepareLaunch();

// The report is sent before publishMood runs, so it is already made if publishMood throws.
MoodStaticsReport.reportPublish(QZonePublishMoodActivity.getReferBag(this.moodActivity));
this.moodActivity.publishMood();
}
}
