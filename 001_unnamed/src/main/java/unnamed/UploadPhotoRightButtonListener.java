package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The right button of the upload screen's title bar (upload): starts the upload, after the
 * traffic check when not on Wi-Fi.
 */
public class UploadPhotoRightButtonListener implements View.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoRightButtonListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUploadClick();
    }
}
