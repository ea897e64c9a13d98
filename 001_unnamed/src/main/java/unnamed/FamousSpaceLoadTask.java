/*
 * Runnable that refreshes friend info on the celebrity space home page activity. It does so only
 * while the activity is not finishing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FamousSpaceLoadTask
        implements Runnable
{
    final QZoneFamousSpaceHomePageActivity activity;

    public FamousSpaceLoadTask(QZoneFamousSpaceHomePageActivity activity)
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
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh8zZNUGau2huRwpZ+qTZorc/Fbv4pQkE4lJlLZogXEYL9v5piSQiGrfTiqYpyiig3VelKxOC2Dxu3ig1Y0zPhZkc=");
        // The check keeps a delayed run from working on an activity that is already closing.
        if (!this.activity.isFinishing()) {
            this.activity.refreshFriendInfo();
        }
    }
}
