/*
 * Click handler that goes straight to the activity's network check and publish step, with none of
 * the content or length checks that PublishSubmitClickListener makes first.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

public class PublishTriggerClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public PublishTriggerClickListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.checkNetworkAndPublish();
    }
}
