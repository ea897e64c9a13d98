package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;

/**
 * A tap on an album row of the group album list in its upload or reship mode: the album (or the
 * "new album" entry) is handed to the screen's current mode as the chosen target.
 */
public class UploadAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneTroopAlbumListActivity activity;

    public UploadAlbumItemClickListener(QZoneTroopAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition skips the list's header rows, so the position needs no adjustment.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof BusinessAlbumInfo) {
            activity.onAlbumSelected((BusinessAlbumInfo) item);
        }
    }
}
