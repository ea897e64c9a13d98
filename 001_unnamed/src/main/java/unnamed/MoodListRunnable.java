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
        QzoneMoodListActivity.getAppListService(activity).refreshList();
        QzoneMoodListActivity.loadFeedsForUin(activity, 0L);
    }
};
