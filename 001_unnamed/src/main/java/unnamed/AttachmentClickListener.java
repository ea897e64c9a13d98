package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class AttachmentClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public AttachmentClickListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(View view) {
        // A scheduled time of 0 means none is set, so the picker opens; otherwise the menu anchors
        // on that view.
        if (this.activity.scheduledTime == 0L) {
            QZonePublishMoodActivity.showTimePicker(this.activity);
        } else {
            QZonePublishMoodActivity.showScheduleMenu(this.activity, this.activity.findViewById(2131301637));
        }
    }
}
