/*
 * Task that makes the activity's feed service refresh its feeds with two null arguments, then
 * stores a refresh timestamp of 0 for the activity.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QzoneMoodListActivity;

public class MoodListRunnable implements Runnable {

    final QzoneMoodListActivity activity;

    public MoodListRunnable(QzoneMoodListActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void run() {
        QzoneMoodListActivity.getAppListService(activity).refreshFeeds(null, null);
        QzoneMoodListActivity.callSaveRefreshTimestamp(activity, 0L);
    }
};
