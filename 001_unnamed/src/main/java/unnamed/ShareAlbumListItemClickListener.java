package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syteria.album.share.ui.activity.QZoneShareAlbumListActivity;

/**
 * A tap on a row of the shared album list opens that album (or picks it in select mode). The
 * position is made relative to the adapter by leaving out the list's header rows.
 */
public class ShareAlbumListItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneShareAlbumListActivity activity;

    public ShareAlbumListItemClickListener(QZoneShareAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int index = position;
        if (parent instanceof ListView) {
            index -= ((ListView) parent).getHeaderViewsCount();
        }
        if (index >= 0) {
            this.activity.onAlbumItemClick(parent, view, index, id);
        }
    }
}
