package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

/**
 * A tap in the upload screen's photo grid: a selected photo opens for editing; the cell after the
 * photos (the add button) adds photos.
 */
public class UploadPhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneUploadPhotoActivity activity;

    public UploadPhotoGridItemClickListener(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count = activity.getSelectedImages() != null ? activity.getSelectedImages().size() : 0;
        if (position < count) {
            activity.openPhotoPlus(position);
        } else {
            QZoneUploadPhotoActivity.accessOnAddPhotoClick(activity);
        }
    }
}
