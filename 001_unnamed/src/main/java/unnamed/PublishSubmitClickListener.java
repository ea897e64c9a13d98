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
        RDMEtraMsgCollector.getInstance().collectClick(this.activity.activityTag, view);
        // Content counts as empty only with no text, video or photos; any one of them allows
        // publishing. An empty mood gets the screen's empty-content message.
        if (!this.activity.hasContent()) {
            this.activity.getUiHandler().sendEmptyMessage(100001);
        } else if (this.activity.getWordCount() <= this.activity.getMaxTextLength()) {
            this.activity.checkNetworkAndPublish();
        } else {
            this.activity.showToastRes(2131365156);
        }
    }
}
