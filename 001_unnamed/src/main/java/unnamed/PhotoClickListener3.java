package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListAdapter;
import com.syteria.qun.ui.adapter.TroopAlbumPhotoListAdapter;

/**
 * Tap on a photo cell of an album grid: passed on to the image click listener the grid's screen
 * set on the adapter (none set: nothing happens).
 */
public class PhotoClickListener3 implements View.OnClickListener {
    final QZonePersonalPhotoListAdapter personalAdapter;
    final TroopAlbumPhotoListAdapter troopAdapter;

    public PhotoClickListener3(QZonePersonalPhotoListAdapter adapter) {
        this.personalAdapter = adapter;
        this.troopAdapter = null;
    }

    public PhotoClickListener3(TroopAlbumPhotoListAdapter adapter) {
        this.personalAdapter = null;
        this.troopAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.personalAdapter != null) {
            if (this.personalAdapter.onClickImageViewListener != null) {
                this.personalAdapter.onClickImageViewListener.onImageClick(v);
            }
        } else if (this.troopAdapter != null) {
            TroopAlbumPhotoListAdapter.OnClickImageViewListener listener = TroopAlbumPhotoListAdapter.getImageClickListener(this.troopAdapter);
            if (listener != null) {
                listener.onImageClick(v);
            }
        }
    }
}
