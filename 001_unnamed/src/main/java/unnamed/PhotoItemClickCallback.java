package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.qun.ui.adapter.TroopAlbumPhotoListAdapter;

/**
 * A tap on a photo of the grid opens it in the screen's viewer (or toggles it in select mode).
 */
public class PhotoItemClickCallback implements TroopAlbumPhotoListAdapter.OnClickImageViewListener {
    final QzoneTroopAlbumViewPhotoActivity activity;

    public PhotoItemClickCallback(QzoneTroopAlbumViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(View v) {
        this.activity.onPhotoClick(v);
    }
}
