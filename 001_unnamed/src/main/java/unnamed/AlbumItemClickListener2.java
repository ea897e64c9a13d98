package unnamed;

import android.view.View;

import com.syteria.qun.ui.adapter.TroopAlbumListAdapter;

/**
 * Click on an album cell of TroopAlbumListAdapter: the cell, whose tag is its album, is handed to
 * the adapter's album listener. A cell of a short last row has no album and is ignored.
 */
public class AlbumItemClickListener2 implements View.OnClickListener {
    final TroopAlbumListAdapter adapter;

    public AlbumItemClickListener2(TroopAlbumListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        TroopAlbumListAdapter.OnAlbumItemClickListener listener = TroopAlbumListAdapter.getItemClickListener(adapter);
        if (listener != null) {
            listener.onItemClick(v);
        }
    }
}
