/*
 * Posted by PublishBoxQueueListener to refresh the publish box state on the UI handler. It reaches
 * the box through the listener's package-visible field.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.PublishBoxForTitle;

import mqq.app.MobileQQ;

class PublishBoxRefreshRunnable
implements Runnable
{
final PublishBoxQueueListener listener;

PublishBoxRefreshRunnable(PublishBoxQueueListener listener)
{
this.listener = listener;
// keeps a class reference so this class is not pre-verified
if (NotDoVerifyClasses.sForceLoadMobileQQ) {
MobileQQ.class.getName();
}
}

public void run()
{
PublishBoxForTitle.refreshStateOf(this.listener.publishBox);
}
}
