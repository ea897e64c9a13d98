/*
 * Runnable that sets up the activity's data lazily, calling its init step only while the activity
 * has no feed service yet.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedViewInitializer implements Runnable {
    final QZoneFriendFeedActivity activity;

    public FeedViewInitializer(QZoneFriendFeedActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGwAfiM"
                        + "Foodg6jBaaoHL2HvvRONCdmZqh1m7ZNI6ACptAZHCZIjz8EX");

        // Once getFeedService returns non-null, further runs do nothing beyond logging; while it
        // stays null, each run calls invokeInitData again.
        if (QZoneFriendFeedActivity.getFeedService(this.activity) == null)
            QZoneFriendFeedActivity.invokeInitData(this.activity);
    }
}
