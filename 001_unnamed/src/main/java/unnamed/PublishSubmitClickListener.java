package unnamed;

import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

public class PublishSubmitClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public PublishSubmitClickListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(View view) {
        RDMEtraMsgCollector.getInstance().collectClick(this.activity.logTag, view);
        // Content counts as empty only with no text, video, photos and attachments; any one of
        // them allows publishing.
        if (QZonePublishMoodActivity.isTextEmpty(this.activity) && !QZonePublishMoodActivity.hasVideo(this.activity) && QZonePublishMoodActivity.isPhotoListEmpty(this.activity)
                && QZonePublishMoodActivity.getAttachmentCount(this.activity) <= 0) {
            QZonePublishMoodActivity.showEmptyContentTip(this.activity);
        } else if (this.activity.getTextLength() <= this.activity.getMaxTextLength()) {
            this.activity.publish();
        } else {
            this.activity.showToastRes(2131365156);
        }
    }
}
