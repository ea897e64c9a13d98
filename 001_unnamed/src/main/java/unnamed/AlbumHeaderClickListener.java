package unnamed;

import android.view.View;

import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter;
import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;

/**
 * Click on a header. In a photo list adapter it is the count label over a group of photos; the
 * label's tag is its column, and the screen's listener for that cell handles it. In the album
 * header view it is the area around the open people list, and a tap there folds the list away.
 */
public class AlbumHeaderClickListener implements View.OnClickListener {
    final QZoneBasePhotoAdapter adapter;
    final QZoneAlbumHeaderView headerView;

    public AlbumHeaderClickListener(QZoneBasePhotoAdapter adapter) {
        this.adapter = adapter;
        this.headerView = null;
    }

    public AlbumHeaderClickListener(QZoneAlbumHeaderView headerView) {
        this.adapter = null;
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if (headerView != null) {
            View people = QZoneAlbumHeaderView.getPeopleList(headerView);
            if (people != null && people.getVisibility() == View.VISIBLE) {
                QZoneAlbumHeaderView.invokeAnimatePeopleList(headerView, false);
            }
            return;
        }
        if (adapter.listHelper == null) {
            return;
        }
        int column = v.getTag() instanceof Integer ? ((Integer) v.getTag()).intValue() : 0;
        View.OnClickListener listener = adapter.listHelper.getClickListener(0, column);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
