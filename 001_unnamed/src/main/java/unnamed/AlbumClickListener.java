package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.ui.activity.QZonePersonalAlbumListAdapter;
import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.syteria.qun.ui.adapter.TroopAlbumListAdapter;
import com.syteria.widget.PullToRefreshGridView;

/**
 * Click on an album. In the personal album grid the tap on an album's cover is handed to the list
 * tab's item callback with the album's position; in a group's album list the clicked cell's tag is
 * the album, which the screen opens in its current mode.
 */
public class AlbumClickListener implements View.OnClickListener, TroopAlbumListAdapter.OnAlbumItemClickListener {
    final QZonePersonalAlbumListAdapter adapter;
    final int position;
    final QZoneTroopAlbumListActivity troopActivity;

    public AlbumClickListener(QZonePersonalAlbumListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.troopActivity = null;
    }

    public AlbumClickListener(QZoneTroopAlbumListActivity activity) {
        this.adapter = null;
        this.position = -1;
        this.troopActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (adapter == null) {
            onItemClick(v);
            return;
        }
        QZonePersonalAlbumListTab.ItemOnClickListenerCallback callback =
                QZonePersonalAlbumListAdapter.getItemClickCallback(adapter);
        if (callback == null) {
            return;
        }
        PullToRefreshGridView grid = QZonePersonalAlbumListAdapter.getGridView(adapter);
        AdapterView parent = grid != null && grid.getRefreshableView() instanceof AdapterView
                ? (AdapterView) grid.getRefreshableView() : null;
        callback.onItemClick(parent, v, position, position);
    }

    @Override
    public void onItemClick(View v) {
        if (troopActivity == null || v == null || !(v.getTag() instanceof BusinessAlbumInfo)) {
            return;
        }
        troopActivity.onAlbumSelected((BusinessAlbumInfo) v.getTag());
    }
}
