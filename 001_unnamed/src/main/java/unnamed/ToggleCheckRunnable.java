package unnamed;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class ToggleCheckRunnable implements Runnable {
    final QZonePublishMoodActivity activity;

    public ToggleCheckRunnable(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void run() {
        // The flag flips first and is then pushed to the box, keeping both equal.
        this.activity.syncWeiboChecked = !this.activity.syncWeiboChecked;
        this.activity.syncWeiboCheckBox.setChecked(this.activity.syncWeiboChecked);
    }
}
