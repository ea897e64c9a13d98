package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The upload size row of the upload screen: opens the quality choice for the selected photos.
 */
public class UploadPhotoSizeClickListener implements View.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoSizeClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startUploadQuality("uploadphoto");
    }
}
