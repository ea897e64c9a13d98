/*
 * UI-thread step after the load task: it publishes the loaded list as the display list, drops
 * blacklisted entries, then sends message 1 to the loader's handler.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

class MoodRecentPhotosUiTask implements Runnable {
    final MoodRecentPhotosLoadTask parentTask;

    MoodRecentPhotosUiTask(MoodRecentPhotosLoadTask parentTask) {
        this.parentTask = parentTask;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        parentTask.loader.displayList = parentTask.photos;
        parentTask.loader.removeBlacklisted();
        parentTask.loader.handler.sendEmptyMessage(1);
    }
}
