/*
 * Applies a pending draft to the mood publish activity when message 1 arrives. The draft is
 * restored into the activity, then reset, and the views are refreshed. Other message codes are
 * ignored after the base Handler has seen them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodPublishHandler extends Handler
{
final QZonePublishMoodActivity moodActivity;

public MoodPublishHandler(QZonePublishMoodActivity paramQZonePublishMoodActivity)
{
this.moodActivity = paramQZonePublishMoodActivity;
// keeps a class reference so this class is not pre-verified
if (NotDoVerifyClasses.sForceLoadMobileQQ) {
MobileQQ.class.getName();
}
}

public void handleMessage(Message paramMessage)
{
super.handleMessage(paramMessage);
switch (paramMessage.what)
{
default:
return;
case 1:
QZonePublishMoodActivity.restoreDraft(this.moodActivity, QZonePublishMoodActivity.getPendingDraft(this.moodActivity));

// The reset comes after the restore, so the draft's contents are read before they are cleared.
QZonePublishMoodActivity.getPendingDraft(this.moodActivity).reset();
this.moodActivity.updateViews();
}
}
}
