/*
 * Click handler that clears the scheduled publish time by setting it to 0, the value
 * AttachmentClickListener treats as no schedule set.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class ClearLocationClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public ClearLocationClickListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setScheduleTime(0L);
    }
}
