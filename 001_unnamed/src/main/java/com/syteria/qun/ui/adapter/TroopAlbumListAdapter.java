/*
 * Lays albums out as a two-column shelf inside a list, where each list item is one row holding an
 * array of up to two BusinessAlbumInfo objects. The constructor reads pixel sizes once and derives
 * column and cover sizes from the screen width. getView inflates a row, caches its two cells in a
 * ViewHolder, sets the row padding and fills the cells. Each filled cell's container is tagged
 * with its album and given the one shared click handler, and the registered
 * OnAlbumItemClickListener is exposed through the static getItemClickListener.
 */
package com.syteria.qun.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.config.BaseConfig;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.util.DateUtil;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumCellHolder;
import unnamed.AlbumItemClickListener2;
import com.syteria.R;

public class TroopAlbumListAdapter extends BaseAdapter {
    public static final int ALBUMS_PER_ROW = 2;
    /**
     * Each element is a row, a BusinessAlbumInfo array, since bindCells casts getItem to that
     * type.
     */
    private List albums;
    private OnAlbumItemClickListener itemClickListener;
    /**
     * Parallel view id arrays indexed by cell slot, 0 for the left column and 1 for the right.
     */
    private int[] layoutIds;
    private int[] coverIds;
    private int[] titleIds;
    private int[] countIds;
    private int[] dateIds;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Pixel sizes set by loadDimensions; they stay 0 when no context is given.
     */
    private int innerSpacing;
    private int verticalSpacing;
    private int sidePadding;
    private int outerPadding;
    private int cellHeight;
    private int imageWidth;
    private int imageHeight;
    private int columnWidth;
    /**
     * One handler instance is shared by the cells of all rows.
     */
    private View.OnClickListener itemClickHandler;

    public TroopAlbumListAdapter(Context context, List albums) {
        this.layoutIds = new int[]{R.id.qz_troop_album_bookshelf_layout_1, R.id.qz_troop_album_bookshelf_layout_2};
        this.coverIds = new int[]{R.id.qz_troop_album_bookshelf_item_cover_1, R.id.qz_troop_album_bookshelf_item_cover_2};
        this.titleIds = new int[]{R.id.qz_troop_album_bookshelf_item_title_1, R.id.qz_troop_album_bookshelf_item_title_2};
        this.countIds = new int[]{R.id.qz_troop_album_bookshelf_item_count_1, R.id.qz_troop_album_bookshelf_item_count_2};
        this.dateIds = new int[]{R.id.qz_troop_album_bookshelf_item_date_1, R.id.qz_troop_album_bookshelf_item_date_2};
        this.itemClickHandler = new AlbumItemClickListener2(this);
        if (context != null) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.loadDimensions();
        }

        // A null list becomes an empty one, so getCount reports 0 rows.
        if (albums == null) {
            this.albums = new ArrayList();
        } else {
            this.albums = albums;
        }

    }

    /**
     * The list is swapped without notifyDataSetChanged, so the view refreshes only when the caller
     * triggers it.
     */
    public void setAlbums(List albums) {
        this.albums = albums;
    }

    private void loadDimensions() {
        Resources resources = this.context.getResources();
        if (resources != null) {
            this.outerPadding = resources.getDimensionPixelSize(2131493949);
            this.sidePadding = resources.getDimensionPixelSize(2131493955);
            this.innerSpacing = resources.getDimensionPixelSize(2131493950);
            this.verticalSpacing = resources.getDimensionPixelSize(2131493951);
            this.cellHeight = resources.getDimensionPixelSize(2131493948);
            // Two columns share the width left after both outer paddings and one inner gap; for a
            // 1080 px screen with 30 px padding and a 20 px gap, (1080 - 60 - 20) / 2 = 500 px per
            // column.
            this.columnWidth = (BaseConfig.getScreenWidth() - this.outerPadding * 2 - this.innerSpacing * 1) / 2;
            // The cover is narrower than its column by the side padding on both sides, e.g. 500 -
            // 2 × 12 = 476 px.
            this.imageWidth = this.columnWidth - this.sidePadding * 2;
            this.imageHeight = resources.getDimensionPixelSize(2131493954);
        }

    }

    @Override
    public int getCount() {
        return this.albums.size();
    }

    @Override
    public Object getItem(int position) {
        return this.albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its cell views are looked up once, then kept in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder(this);
            if (this.inflater != null) {
                convertView = this.inflater.inflate(2130904323, (ViewGroup) null);
            }

            this.bindCellViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Middle rows get half the outer padding above and below. The first row gets the full
        // padding above, and the last row gets the full padding below.
        int topSpacing = this.outerPadding / 2;
        if (position == 0) {
            topSpacing = this.outerPadding;
        }

        int bottomSpacing = this.outerPadding / 2;
        // With outerPadding 30 and three rows, row 0 gets 30 above and 15 below, row 1 gets 15 and
        // 15, and row 2 gets 15 and 30, so neighbouring rows end up 30 apart.
        if (position == this.getCount() - 1) {
            bottomSpacing = this.outerPadding;
        }
        ((ViewGroup) convertView).setPadding(this.outerPadding, topSpacing, this.outerPadding, bottomSpacing);

        // Errors while filling the cells are printed and swallowed, so the row is still returned.
        try {
            this.bindCells(holder, convertView, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private void bindCellViews(ViewHolder holder, View resultView) {
        int i;
        // Cell slot i takes its views from the i-th entry of each id array.
        for (i = 0; i < ALBUMS_PER_ROW; ++i) {
            AlbumCellHolder cell = holder.cells[i];
            cell.container = (LinearLayout) resultView.findViewById(this.layoutIds[i]);
            cell.coverView = (AsyncImageView) resultView.findViewById(this.coverIds[i]);
            cell.titleView = (TextView) resultView.findViewById(this.titleIds[i]);
            cell.countView = (TextView) resultView.findViewById(this.countIds[i]);
            cell.dateView = (TextView) resultView.findViewById(this.dateIds[i]);
        }

        // Both cells get the column width and the fixed cell height. Only the right cell gets a
        // left margin equal to the inner gap, matching the single gap subtracted in
        // loadDimensions.
        LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(this.columnWidth, this.cellHeight);
        LinearLayout.LayoutParams rowParam2 = new LinearLayout.LayoutParams(this.columnWidth, this.cellHeight);
        LinearLayout.LayoutParams rowParamImg = new LinearLayout.LayoutParams(this.imageWidth, this.imageHeight);
        // 16 is Gravity.CENTER_VERTICAL, which centres each cover vertically in its cell.
        rowParamImg.gravity = 16;
        rowParam2.leftMargin = this.innerSpacing;
        holder.cells[0].container.setLayoutParams(rowParam);

        int index;
        for (index = 0; index < ALBUMS_PER_ROW; ++index) {
            holder.cells[index].coverView.setLayoutParams(rowParamImg);
            if (index != 0) {
                holder.cells[index].container.setLayoutParams(rowParam2);
            }
        }

    }

    private void bindCells(ViewHolder holder, View resultView, int position) {
        if (holder != null) {
            // Starts as an empty array, so a null item falls through to the length check below and
            // leaves the row's views as they were.
            BusinessAlbumInfo[] albums = {};
            if (this.getItem(position) != null) {
                albums = (BusinessAlbumInfo[]) this.getItem(position);
            }

            if (albums != null && albums.length != 0) {
                for (int index = 0; index < ALBUMS_PER_ROW; ++index) {
                    BusinessAlbumInfo albumInfo = null;
                    // A row with a single album leaves slot 1 null, which hides the right cell.
                    if (index < albums.length) {
                        albumInfo = albums[index];
                    }

                    AlbumCellHolder cell = holder.cells[index];
                    if (albumInfo == null) {
                        cell.container.setVisibility(View.GONE);
                        // Clearing the tag keeps a hidden recycled cell from still carrying an
                        // album from an earlier row.
                        cell.container.setTag((Object) null);
                    } else {
                        cell.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        cell.coverView.setAdjustViewBounds(false);
                        cell.coverView.setDefaultImage(2130841370);
                        // Covers are cropped to exactly imageWidth × imageHeight, the same size as
                        // the cover view's layout params.
                        cell.coverView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.imageWidth, this.imageHeight));
                        cell.coverView.setAsyncClipSize(this.imageWidth, this.imageHeight);
                        cell.coverView.setAsyncImage(albumInfo.coverUrl);
                        cell.titleView.setText(albumInfo.albumName);
                        // Photo count with a leading space and the count unit, e.g. 12 becomes "
                        // 12张".
                        cell.countView.setText(String.format(" %d张", albumInfo.photoCount));
                        // lastUploadTime is in seconds. Widening to long before multiplying avoids int
                        // overflow, since 1,500,000,000 × 1000 exceeds Integer.MAX_VALUE.
                        cell.dateView.setText(DateUtil.formatTime(albumInfo.lastUploadTime * 1000L, true));
                        // The tag is what ties a click on this container back to its album.
                        cell.container.setTag(albumInfo);
                        cell.container.setOnClickListener(this.itemClickHandler);
                        cell.container.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener listener) {
        // A null listener is ignored, so the previous one stays registered.
        if (listener != null) {
            this.itemClickListener = listener;
        }

    }

    /**
     * Static accessor that exposes the private listener to code outside the adapter.
     */
    public static OnAlbumItemClickListener getItemClickListener(TroopAlbumListAdapter adapter) {
        return adapter.itemClickListener;
    }

// 监听器接口
public interface OnAlbumItemClickListener {
	public void onItemClick(View v);
}

/**
 * Holds one AlbumCellHolder per column slot, all created up front so bindCellViews can assign
 * their fields without null checks.
 */
public static class ViewHolder {
    final TroopAlbumListAdapter owner;
    AlbumCellHolder[] cells;

    public ViewHolder(TroopAlbumListAdapter adapter) {
        this.owner = adapter;
        this.cells = new AlbumCellHolder[TroopAlbumListAdapter.ALBUMS_PER_ROW];

        for (int i = 0; i < this.cells.length; ++i) {
            this.cells[i] = new AlbumCellHolder(adapter);
        }

    }
}
}
