/*
 * Shows photos in a grid where each list item is one row of QunPhotoCacheData, with an optional
 * date header above it. loadDimensions sizes square photo cells from the screen width and
 * estimates how many rows and photos fit on screen; onConfigurationChanged reruns it and redraws.
 * getView recycles rows through PhotoViewHolder, reapplies cell sizes and resets placeholders. It
 * then binds each slot's image, tag, click handler and selection marker. Selection state comes
 * from the hosting QzoneTroopAlbumViewPhotoActivity.
 */
package com.syteria.qun.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.config.BaseConfig;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.module.feedcomponent.util.DateUtil;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoClickListener3;
import com.syteria.R;

public class TroopAlbumPhotoListAdapter extends BaseAdapter {
    Context context;
    /**
     * Each element is a row, a QunPhotoCacheData array with up to PHOTOS_PER_ROW photos.
     */
    List photoGroups;
    private OnClickImageViewListener imageClickListener;
    LayoutInflater inflater;
    private int sidePadding;
    private int rowGap;
    private int columnGap;
    private int photoSize;
    private int photoWidth;
    /**
     * Whole rows that fit, times photos per row; visibleRowCount keeps the fractional count.
     */
    private int visibleItemCount;
    private double visibleRowCount;
    /**
     * Stays 0 when the reflective lookup in loadDimensions fails.
     */
    private int statusBarHeight;
    private View.OnClickListener photoClickHandler;
    private int markerPaddingX;
    private int markerPaddingY;
    /**
     * Four slot ids. findPhotoViews walks PHOTOS_PER_ROW of them and layoutPhotos sets exactly
     * slots 0 to 3, so PHOTOS_PER_ROW has to be 4.
     */
    private int[] photoViewIds;

    public TroopAlbumPhotoListAdapter(Context context, List photoGroups) {
        this.photoViewIds = new int[]{R.id.qz_troop_album_photo_item_1, R.id.qz_troop_album_photo_item_2, R.id.qz_troop_album_photo_item_3, R.id.qz_troop_album_photo_item_4};
        this.photoClickHandler = new PhotoClickListener3(this);
        // loadDimensions below reads this.context, so a non-null context is required.
        if (context != null) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        if (photoGroups != null) {
            this.photoGroups = photoGroups;
        } else {
            this.photoGroups = new ArrayList();
        }

        this.loadDimensions();
    }

    private void loadDimensions() {
        Resources resources = this.context.getResources();
        if (resources != null) {
            this.sidePadding = resources.getDimensionPixelSize(2131493830);
            this.columnGap = resources.getDimensionPixelSize(2131493826);
            // Rows are spaced by the same gap as columns.
            this.rowGap = this.columnGap;
            int titleBarHeightPx = resources.getDimensionPixelSize(2131492923);

            // status bar height from the platform's internal dimension resources
            try {
                Class c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                // The static field holds a resource id, which is then turned into pixels through
                // this app's resources.
                int x = Integer.parseInt(field.get(obj).toString());
                this.statusBarHeight = resources.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Photo width splits the screen after both side paddings and the gaps between columns;
            // with 1080 px, 10 px padding, a 4 px gap and 4 per row, (1080 - 20 - 12) / 4 = 262
            // px.
            this.photoWidth = (BaseConfig.getScreenWidth() - this.sidePadding * 2 - this.columnGap * (QzoneTroopAlbumViewPhotoActivity.PHOTOS_PER_ROW - 1)) / QzoneTroopAlbumViewPhotoActivity.PHOTOS_PER_ROW;
            this.photoSize = this.photoWidth;
            // Rows that fit below the title and status bars, each counted as one photo plus one
            // side padding; e.g. (1920 - 96 - 48 - 10) / (262 + 10) = 1766 / 272 ≈ 6.49.
            this.visibleRowCount = 1.0D * (double) (BaseConfig.getScreenHeight() - titleBarHeightPx - this.statusBarHeight - this.sidePadding) / (double) (this.photoSize + this.sidePadding);
            // The cast applies to visibleRowCount alone, so the fraction is dropped before
            // multiplying: 6 × 4 = 24.
            this.visibleItemCount = (int) this.visibleRowCount * QzoneTroopAlbumViewPhotoActivity.PHOTOS_PER_ROW;
            this.markerPaddingX = resources.getDimensionPixelSize(2131493921);
            this.markerPaddingY = resources.getDimensionPixelSize(2131493922);
        }

    }

    /**
     * Screen width and height may have changed, so sizes are recomputed before the list redraws
     * with them.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        this.loadDimensions();
        this.notifyDataSetChanged();
    }

    public int getVisibleItemCount() {
        return this.visibleItemCount;
    }

    public double getVisibleRowCount() {
        return this.visibleRowCount;
    }

    @Override
    public int getCount() {
        return this.photoGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return this.photoGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            holder = new PhotoViewHolder();
            if (this.inflater != null) {
                convertView = this.inflater.inflate(2130904328, (ViewGroup) null);
                this.findPhotoViews(holder, convertView, position);
                convertView.setTag(holder);
            }
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // Layout params are applied on every bind, so recycled rows pick up sizes recomputed after
        // a configuration change.
        this.layoutPhotos(holder);
        // Each slot's default image is set again before binding.
        holder.resetPlaceholders();
        // Half a gap above and below each row adds up to one full rowGap between neighbours, e.g.
        // 2 + 2 = 4 px.
        int topSpacing = this.rowGap / 2;
        int bottomSpacing = this.rowGap / 2;
        ((ViewGroup) convertView).setPadding(this.sidePadding, topSpacing, this.sidePadding, bottomSpacing);

        // An OutOfMemoryError while binding images is logged, and the partly bound row is still
        // returned.
        try {
            this.bindPhotos(holder, convertView, position);
        } catch (OutOfMemoryError e) {
            QZLog.e("TroopAlbumPhotoListAdapter", e.toString());
        }

        return convertView;
    }

    private void findPhotoViews(PhotoViewHolder holder, View resultView, int position) {
        holder.dateView = (TextView) resultView.findViewById(R.id.qz_troop_album_photo_date_dv);

        for (int i = 0; i < QzoneTroopAlbumViewPhotoActivity.PHOTOS_PER_ROW; ++i) {
            holder.photoViews[i] = (AsyncMarkImageView) resultView.findViewById(this.photoViewIds[i]);
        }

    }

    private void layoutPhotos(PhotoViewHolder holder) {
        LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(this.photoWidth, this.photoSize);
        LinearLayout.LayoutParams rowParam2 = new LinearLayout.LayoutParams(this.photoWidth, this.photoSize);
        // Only slots after the first get a left margin, giving 4 widths + 3 gaps + 2 side
        // paddings, the same sum used to compute photoWidth.
        rowParam2.leftMargin = this.columnGap;
        holder.photoViews[0].setLayoutParams(rowParam);
        holder.photoViews[1].setLayoutParams(rowParam2);
        holder.photoViews[2].setLayoutParams(rowParam2);
        holder.photoViews[3].setLayoutParams(rowParam2);
    }

    private void bindPhotos(PhotoViewHolder holder, View resultView, int position) {
        if (this.getItem(position) != null) {
            QunPhotoCacheData[] photos = ((QunPhotoCacheData[]) this.getItem(position));
            if (photos != null && photos.length != 0) {
                // The date header depends on the first photo alone and shows only when its
                // timevisible flag is set; upload time is converted from seconds to milliseconds.
                if (photos[0] != null && photos[0].timevisible) {
                    holder.dateView.setVisibility(View.VISIBLE);
                    long createTime = photos[0].uploadtime * 1000L;
                    holder.dateView.setText(DateUtil.formatDate(createTime));
                } else {
                    holder.dateView.setVisibility(View.GONE);
                }

                for (int index = 0; index < QzoneTroopAlbumViewPhotoActivity.PHOTOS_PER_ROW; ++index) {
                    QunPhotoCacheData photo = null;
                    // Rows shorter than PHOTOS_PER_ROW leave their trailing slots null.
                    if (photos.length > index) {
                        photo = photos[index];
                    }

                    AsyncMarkImageView photoView = holder.photoViews[index];
                    // Missing slots are hidden and untagged so clicks can't report an
                    // old photo.
                    if (photo == null) {
                        photoView.setVisibility(View.GONE);
                        photoView.setTag(null);
                    } else {
                        String imageUrl = null;
                        // Fake photos load from lloc and others from the picture item's current
                        // URL. If neither exists, imageUrl stays null and no async load starts.
                        if (photo.isFake()) {
                            if (photo.lloc != null) {
                                imageUrl = photo.lloc;
                            }
                        } else if (photo.picItem != null) {
                            imageUrl = photo.picItem.currentUrl.url;
                        }

                        // The tag carries the photo and its index, so a click on this view can be
                        // traced back to it.
                        ImageViewTag tag = new ImageViewTag();
                        tag.photo = photo;
                        tag.index = photo.index;
                        photoView.setTag(tag);
                        photoView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.photoWidth, this.photoSize));
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        photoView.setAdjustViewBounds(false);
                        photoView.setMarker(2130838607, 3);
                        photoView.setMarkerPaddingOffset(-this.markerPaddingY, this.markerPaddingX);
                        photoView.setForgroundMaskColor(1728053247);
                        if (imageUrl != null) {
                            photoView.setAsyncClipSize(this.photoWidth, this.photoSize);
                            photoView.setAsyncImage(imageUrl);
                        }

                        // The marker is set explicitly either way on each bind, so a recycled view
                        // never keeps a mark from its previous photo.
                        if (this.isPhotoSelected(photo)) {
                            photoView.setMarkerVisible(true);
                        } else {
                            photoView.setMarkerVisible(false);
                        }

                        photoView.setOnClickListener(this.photoClickHandler);
                        photoView.setClickable(true);
                        photoView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    public void setOnClickImageViewListener(OnClickImageViewListener listener) {
        this.imageClickListener = listener;
    }

    private boolean isPhotoSelected(QunPhotoCacheData photo) {
        // Selection is known only when the adapter was built with the view-photo activity as its
        // context; any other context reports the photo as unselected.
        if (photo != null && this.context != null && this.context instanceof QzoneTroopAlbumViewPhotoActivity) {
            QzoneTroopAlbumViewPhotoActivity itemActivity = (QzoneTroopAlbumViewPhotoActivity) this.context;
            return itemActivity.isSelected(photo);
        } else {
            return false;
        }
    }

    public void setPhotos(List photos) {
        // A null list is ignored; otherwise the rows are replaced and the list is refreshed.
        if (photos != null) {
            this.photoGroups = photos;
            this.notifyDataSetChanged();
        }

    }

    /**
     * Static accessor that exposes the private listener outside the adapter.
     */
    public static OnClickImageViewListener getImageClickListener(TroopAlbumPhotoListAdapter adapater) {
        return adapater.imageClickListener;
    }

// 照片ImageView的tag
public static class ImageViewTag {
        public QunPhotoCacheData photo;
        public int index;

    }

// 监听器接口
public interface OnClickImageViewListener {
	public void onImageClick(View v);
}

public static class PhotoViewHolder {
    /**
     * Sized by PHOTOS_PER_ROW and filled by findPhotoViews; resetPlaceholders assumes every slot
     * has been filled.
     */
    public AsyncMarkImageView[] photoViews = new AsyncMarkImageView[QzoneTroopAlbumViewPhotoActivity.PHOTOS_PER_ROW];
    public TextView dateView;

    public void resetPlaceholders() {
        if (this.photoViews != null) {
            int t = 0;

            for (int size = this.photoViews.length; t < size; ++t) {
                this.photoViews[t].setDefaultImage(2130841071);
            }
        }

    }
}
}
