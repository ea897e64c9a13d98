package unnamed;

import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * Keeps the upload screen in step with its photo grid: a change of the photo list refreshes the
 * count, the send button and the pre-upload; adding stops at the screen's photo limit.
 */
public class UploadPhotoAdapterListener extends DynamicPhotoAdapter.OnPhotoAdapterChangeListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoAdapterListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdapterRefresh() {
        activity.notifyStateRefresh();
    }

    @Override
    public void onPhotoListChanged() {
        activity.refreshPhotoCount();
        activity.refreshSendEnabled();
        activity.preUploadPhotos();
    }

    @Override
    public boolean canAddPhoto() {
        int count = activity.getSelectedImages() != null ? activity.getSelectedImages().size() : 0;
        return count < activity.getMaxPhotoCount();
    }
}
