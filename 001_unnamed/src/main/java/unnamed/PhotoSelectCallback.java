package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;

/**
 * A tap on a photo of the shared album's manage screen selects or opens it, as the screen
 * decides.
 */
public class PhotoSelectCallback implements QZoneSharePhotoListAdapter.OnClickImageViewListener {
    final QZoneSharePhotoManagementtActivity activity;

    public PhotoSelectCallback(QZoneSharePhotoManagementtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(View v) {
        QZoneSharePhotoManagementtActivity.onPhotoViewClick(this.activity, v);
    }
}
