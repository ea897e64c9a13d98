package unnamed;

import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * The photo grid of the upload screen: its add button adds photos (up to the screen's limit, from
 * the picker the screen's mode uses); a cell's delete button asks before the photo is dropped.
 */
public class UploadPhotoAdapterListener implements DynamicPhotoAdapter.PhotoListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoAdapterListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        QZoneUploadPhotoActivity.accessOnAddPhotoClick(activity);
    }

    @Override
    public void onDeleteClick(int position) {
        QZoneUploadPhotoActivity.accessShowConfirmDiscard(activity, position);
    }
}
