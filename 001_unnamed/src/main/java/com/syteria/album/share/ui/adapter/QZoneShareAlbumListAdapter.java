/*
 * Backs a list view of share albums, one row each with a square cover thumbnail, the album name,
 * an optional description and a photo count. setAlbums keeps the caller's list by reference and
 * does not notify, so the caller must call notifyDataSetChanged. Rows are recycled through a view
 * holder kept in each row's tag, and bindView refills every field on each call.
 */
package com.syteria.album.share.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.album.share.business.model.ShareAlbumCacheData;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.widget.AsyncImageView;

import java.util.List;

import unnamed.ShareAlbumListViewHolder;

public class QZoneShareAlbumListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List albums;
    private int itemSize;
    private int thumbHeight;

    /**
     * Sizes and inflater are set only for a non-null context.
     */
    public QZoneShareAlbumListAdapter(Context context) {
        if (context != null) {
            this.context = context;
            initSizes();
            inflater = LayoutInflater.from(context);
        }
    }

    public void setAlbums(List albums) {
        this.albums = albums;
    }

    /**
     * The thumbnail is square: its height equals the dimension-resource width, and both stay 0 if
     * resources are null.
     */
    private void initSizes() {
        Resources res = context.getResources();
        if (res != null) {
            itemSize = res
                    .getDimensionPixelSize(2131427780);
            thumbHeight = itemSize;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int arg0) {
        // A position past the end is clamped to the last album, so with 3 albums position 5
        // returns index 2.
        return albums == null ? null : (ShareAlbumCacheData) albums
                .get(arg0 >= albums.size() ? albums.size() - 1 : arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so ids are not stable when the list changes.
        return arg0;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {
        ShareAlbumListViewHolder hodler = null;
        // A row is inflated once and its child views are cached in the holder, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = inflater
                    .inflate(2130904003, null);
            hodler = new ShareAlbumListViewHolder(this);
            hodler.coverView = (AsyncImageView) convertView
                    .findViewById(2131299902);
            hodler.titleView = (TextView) convertView.findViewById(2131299905);
            hodler.descView = (TextView) convertView.findViewById(2131299907);
            hodler.countView = (TextView) convertView.findViewById(2131299906);

            convertView.setTag(hodler);
        } else {
            hodler = (ShareAlbumListViewHolder) convertView
                    .getTag();
        }

        ShareAlbumCacheData item = (ShareAlbumCacheData) getItem(positon);
        if (item != null) {
            bindView(hodler, item);
        }

        return convertView;
    }

    private void bindView(ShareAlbumListViewHolder holder, ShareAlbumCacheData album) {
        if (holder != null && album != null) {
            AsyncImageView ai = holder.coverView;
            ai.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ai.setAdjustViewBounds(false);
            ai.setDefaultImage(2130840519);
            // The processor and the clip size both use itemSize × thumbHeight, so the decoded
            // cover matches the square cell.
            ai.setAsyncImageProcessor(new SpecifiedSizeProcessor(itemSize,
                    thumbHeight));
            ai.setAsyncClipSize(itemSize, thumbHeight);
            ai.setAsyncImage(album.coverUrl);

            holder.titleView.setText(album.albumName);
            // An empty description hides the view, so a recycled row never shows the previous
            // album's text.
            if (!TextUtils.isEmpty(album.albumDesc)) {
                holder.descView.setText(album.albumDesc);
                holder.descView.setVisibility(View.VISIBLE);
            } else {
                holder.descView.setVisibility(View.GONE);
            }

            // For an albumNum of 12 the count reads " (12)"; zero or below hides it.
            if (album.albumNum > 0) {
                holder.countView.setText(" (" + album.albumNum + ")");
                holder.countView.setVisibility(View.VISIBLE);
            } else {
                holder.countView.setVisibility(View.GONE);
            }
        }
    }
}
