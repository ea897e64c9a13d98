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
        // A scheduled time of 0 means none is set, so the picker opens; otherwise the sheet offers
        // to change or cancel it.
        if (this.activity.scheduleTime == 0L) {
            QZonePublishMoodActivity.showDateTimePickerFor(this.activity);
        } else {
            QZonePublishMoodActivity.showScheduleSheetFor(this.activity);
        }
    }
}
