package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The location row of the upload screen: opens the place picker.
 */
public class UploadPhotoLocationClickListener implements View.OnClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoLocationClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.openLocationPicker();
    }
}
