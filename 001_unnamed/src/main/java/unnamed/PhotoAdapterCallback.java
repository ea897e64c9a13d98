package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneSharePhotoListActivity;
import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;

/**
 * A tap on a photo of a shared album opens it in the viewer.
 */
public class PhotoAdapterCallback implements QZoneSharePhotoListAdapter.OnClickImageViewListener {
    final QZoneSharePhotoListActivity activity;

    public PhotoAdapterCallback(QZoneSharePhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(View v) {
        QZoneSharePhotoListActivity.onUploadClick(this.activity, v);
    }
}
