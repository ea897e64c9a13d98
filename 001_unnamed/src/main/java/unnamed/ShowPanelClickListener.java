/*
 * Click handler that always opens the date and time picker, even with a schedule already set,
 * where AttachmentClickListener would show the change-or-cancel sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class ShowPanelClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public ShowPanelClickListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(View view) {
        QZonePublishMoodActivity.showDateTimePickerFor(this.activity);
    }
}
