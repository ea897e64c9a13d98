/*
 * Runnable that asks the user home activity to reload its feeds each time it runs, holding nothing
 * but the activity reference.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UserHomeRefreshTask2
    implements Runnable
{

    final QZoneUserHomeActivity activity;

    public UserHomeRefreshTask2(QZoneUserHomeActivity qzoneuserhomeactivity)
    {
        super();
        activity = qzoneuserhomeactivity;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1qWskIkzbpDicoMfg0U0Is8V6AL/j2a0j8xRscquykUN", 1);
        activity.refreshFeeds();
    }
}
