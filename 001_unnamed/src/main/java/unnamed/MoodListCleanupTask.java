/*
 * Clears the app list service of a mood list activity when one is available, then saves a refresh
 * timestamp of 0 through callSaveRefreshTimestamp.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MoodListCleanupTask implements Runnable {
    final QzoneMoodListActivity activity;
	
	public MoodListCleanupTask(QzoneMoodListActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
	}

	@Override
	public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEk4mm7UZF487UfVae5QVQURzjdjZa5l84lc2nmKCiaMXXiQaVhS9n/ObawbJQNdjz5c2nmKCiaMXcDGuSleRyhsB7dQiEUVVtALjgB5YTi3L54rwPz+MVS9");
        // When no service is available, clearAll is skipped.
        if (QzoneMoodListActivity.getAppListService(activity) != null)
            QzoneMoodListActivity.getAppListService(activity).clearAll();
        // This runs whether or not the service existed, so the timestamp 0 is saved even when
        // nothing was cleared.
        QzoneMoodListActivity.callSaveRefreshTimestamp(activity, 0L);
	}

}
