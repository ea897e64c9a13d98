/*
 * Lists the albums a user can upload into, one BusinessAlbumInfo per item, each shown with a
 * square cover, title, photo count and badge. getView inflates a row once, caches its views in an
 * UploadAlbumHolder tag and calls bindHolder. bindHolder draws either a special add entry or a
 * normal album. An album whose id equals the add-item marker string is drawn as the add entry.
 */
package com.syteria.qun.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.List;

import unnamed.UploadAlbumHolder;
import com.syteria.R;

public class TroopAlbumUploadToListAdapter extends BaseAdapter {
    private List albums;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Square cover size in pixels, set once from a dimension resource.
     */
    private int itemWidth;
    private int itemHeight;

    public TroopAlbumUploadToListAdapter(Context context, List albums) {
        // getView inflates without checking the inflater, so a context is needed before any row is
        // built.
        if (context != null) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.loadDimensions();
        }

        // A null list becomes empty, giving a count of 0.
        if (albums == null) {
            this.albums = new ArrayList();
        } else {
            this.albums = albums;
        }

    }

    /**
     * No notifyDataSetChanged here; the caller refreshes the list.
     */
    public void setAlbums(List albums) {
        this.albums = albums;
    }

    private void loadDimensions() {
        Resources res = this.context.getResources();
        if (res != null) {
            this.itemWidth = res.getDimensionPixelSize(2131493918);
            this.itemHeight = this.itemWidth;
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
        UploadAlbumHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(2130904293, (ViewGroup) null);
            holder = new UploadAlbumHolder(this);
            holder.coverView = (AsyncImageView) convertView.findViewById(R.id.qz_troop_album_upload_item_cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.qz_troop_album_upload_item_title);
            holder.countView = (TextView) convertView.findViewById(R.id.qz_troop_album_upload_item_count);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.qz_troop_album_upload_item_badge);
            convertView.setTag(holder);
        } else {
            holder = (UploadAlbumHolder) convertView.getTag();
        }

        // A null entry leaves the row's views as they were.
        BusinessAlbumInfo albumInfo = (BusinessAlbumInfo) this.getItem(position);
        if (albumInfo != null) {
            this.bindHolder(holder, albumInfo);
        }

        return convertView;
    }

    private void bindHolder(UploadAlbumHolder holder, BusinessAlbumInfo albumInfo) {
        if (holder != null && albumInfo != null) {
            // The marker id selects the add entry: a fixed icon and label, with count and badge
            // hidden.
            if (albumInfo.getAlbumId().equals("QZoneTroopAlbumListActivity.additem")) {
                holder.coverView.setImageResource(2130840922);
                holder.titleView.setText(2131365168);
                holder.countView.setVisibility(View.GONE);
                holder.badgeView.setVisibility(View.GONE);
            } else {
                holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.coverView.setAdjustViewBounds(false);
                holder.coverView.setDefaultImage(2130841369);
                holder.coverView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.itemWidth, this.itemHeight));
                holder.coverView.setAsyncClipSize(this.itemWidth, this.itemHeight);
                // An album with 0 photos shows the default cover image instead of loading
                // coverUrl.
                if (albumInfo.photoCount == 0) {
                    holder.coverView.setImageResource(2130841369);
                } else {
                    holder.coverView.setAsyncImage(albumInfo.coverUrl);
                }

                holder.titleView.setText(albumInfo.albumName);
                // The count goes in parentheses after a space, e.g. 7 becomes " (7)".
                holder.countView.setText(String.format(" (%d)", albumInfo.photoCount));
                // Count and badge are made visible again because a recycled row may have been the
                // add entry, which hid them.
                holder.countView.setVisibility(View.VISIBLE);
                holder.badgeView.setVisibility(View.VISIBLE);
            }

        }
    }
}
