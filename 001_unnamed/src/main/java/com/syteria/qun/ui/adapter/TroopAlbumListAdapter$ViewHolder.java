package com.syteria.qun.ui.adapter;

import unnamed.AlbumCellHolder;

/**
 * Holds one AlbumCellHolder per column. The count is ALBUMS_PER_ROW, matching the adapter's id
 * arrays.
 */
public class TroopAlbumListAdapter$ViewHolder {
    final TroopAlbumListAdapter owner;
    AlbumCellHolder[] cells;

    public TroopAlbumListAdapter$ViewHolder(TroopAlbumListAdapter adapter) {
        this.owner = adapter;
        this.cells = new AlbumCellHolder[TroopAlbumListAdapter.ALBUMS_PER_ROW];

        for (int i = 0; i < this.cells.length; ++i) {
            this.cells[i] = new AlbumCellHolder(adapter);
        }

    }
}
