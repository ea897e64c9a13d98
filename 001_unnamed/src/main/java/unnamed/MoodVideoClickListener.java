/*
 * Opens the activity's VIP page with the same fixed key on every click and then sends a click
 * report. The two branches make the same page call and differ only in the last report value: 2
 * when isLoggedInVip returns true, 1 otherwise.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodVideoClickListener
implements View.OnClickListener
{
final QZonePublishMoodActivity moodActivity;

public MoodVideoClickListener(QZonePublishMoodActivity moodActivity)
{
this.moodActivity = moodActivity;
// keeps a class reference so this class is not pre-verified
if (NotDoVerifyClasses.sForceLoadMobileQQ) {
MobileQQ.class.getName();
}
}

public void onClick(View view)
{
if (QZonePublishMoodActivity.isLoggedInVip(this.moodActivity))
{
QZonePublishMoodActivity.openVipPageFor(this.moodActivity, "jhan_shipin");
ClickReport.report(311, "publishmood", new int[] { 350, 1, 2 });
return;
}
QZonePublishMoodActivity.openVipPageFor(this.moodActivity, "jhan_shipin");
ClickReport.report(311, "publishmood", new int[] { 350, 1, 1 });
}
}
