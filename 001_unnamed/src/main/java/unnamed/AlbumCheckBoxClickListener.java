package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter;
import com.syteria.component.cache.database.DbCacheData;

/**
 * Selection click in a photo list adapter. The check box of a date group, whose tag is a photo of
 * the group, selects or clears the whole group; a photo cell, whose tag is its ImageViewTag, is
 * handed to the screen's photo listener with the current selection.
 */
public class AlbumCheckBoxClickListener implements View.OnClickListener {
    final QZoneBasePhotoAdapter adapter;

    public AlbumCheckBoxClickListener(QZoneBasePhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (v instanceof CompoundButton && tag instanceof DbCacheData) {
            adapter.setGroupSelected((DbCacheData) tag, ((CompoundButton) v).isChecked());
            return;
        }
        if (tag instanceof QZoneBasePhotoAdapter.ImageViewTag && adapter.imageClickListener != null) {
            adapter.imageClickListener.onImageClick(v, adapter.getSelectedPhotos());
        }
    }
}
