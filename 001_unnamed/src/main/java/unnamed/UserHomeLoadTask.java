/*
 * Runnable that updates friend info on the user home activity only while the activity is not
 * finishing, so a late run does nothing on a closing screen.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class UserHomeLoadTask
        implements Runnable
{
    final QZoneUserHomeActivity activity;

    public UserHomeLoadTask(QZoneUserHomeActivity activity)
    {
        this.activity = activity;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NyGpiufk5CCQMxhDlHYRx5BAeODR8P+FZ876EL7ZjafKJVfdbafdIxNOjMkhZGXQfL6xZHoDFKAfkdl7pUV68BB");
        if (!this.activity.isFinishing()) {
            this.activity.updateFriendInfo();
        }
    }
}
