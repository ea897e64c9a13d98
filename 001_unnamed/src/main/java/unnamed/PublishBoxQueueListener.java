/*
 * Listens to the publish queue and refreshes the publish box's state when the queue changes. The
 * refresh is posted to the activity's UI handler as a PublishBoxRefreshRunnable rather than run
 * directly, so it runs on that handler's thread. Per-task changes are ignored.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.ui.activity.PublishBoxForTitle;

import mqq.app.MobileQQ;

public class PublishBoxQueueListener
implements QZonePublishQueue.IPublishQueueListener
{
final PublishBoxForTitle publishBox;

public PublishBoxQueueListener(PublishBoxForTitle publishBox)
{
this.publishBox = publishBox;
// keeps a class reference so this class is not pre-verified
if (NotDoVerifyClasses.sForceLoadMobileQQ) {
MobileQQ.class.getName();
}
}

@Override
public void onQueueChanged()
{
PublishBoxForTitle.getActivity(this.publishBox).getUiHandler().post(new PublishBoxRefreshRunnable(this));
}

@Override
public void onTaskChanged(QZoneQueueTask task)
{
}
}
