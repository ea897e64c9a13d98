package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * "Publish" entry of the group feed's "more" panel: closes the panel and opens the photo picker
 * to upload to the group (type 1).
 */
public class PanelPublishClickListener implements View.OnClickListener {
    final QzoneQunFeedActivity activity;

    public PanelPublishClickListener(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QzoneQunFeedActivity.hidePanelFor(this.activity);
        this.activity.openPhotoPicker(1);
    }
}
