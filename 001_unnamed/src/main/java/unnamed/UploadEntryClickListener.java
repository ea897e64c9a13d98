package unnamed;

import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * The upload entry in the group feed's header: opens the photo upload screen for this group's
 * albums.
 */
public class UploadEntryClickListener implements View.OnClickListener {
    final QzoneQunFeedActivity activity;

    public UploadEntryClickListener(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QzoneQunFeedActivity.hidePanelFor(activity);
        activity.startActivity(IntentFactory.createUploadPhotoIntent(activity, QZoneUploadPhotoActivity.TYPE_QUN,
                QzoneQunFeedActivity.getQunIdForPhoto(activity), QzoneQunFeedActivity.getQunName(activity)));
    }
}
