package unnamed;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class ToggleCheckRunnable implements Runnable {
    final QZonePublishMoodActivity activity;

    public ToggleCheckRunnable(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void run() {
        // The box flips; its checked-change listener keeps the activity's weibo flag equal to it.
        this.activity.weiboSyncCheckBox.setChecked(!this.activity.weiboSyncCheckBox.isChecked());
    }
}
