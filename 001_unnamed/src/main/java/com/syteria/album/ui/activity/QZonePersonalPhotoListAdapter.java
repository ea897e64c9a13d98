/*
 * Lays out a photo list as a grid. groupIntoRows turns a flat list of PhotoCacheData into arrays
 * of columnCount photos and starts a new array whenever the shoot day changes. The adapter then
 * serves one array per list row. getView inflates or reuses a row view, pads it, and has bindView
 * fill its AsyncMarkImageView cells, hiding the empty slots of a short row. The photo that starts
 * a day carries showDate, so its row shows a date header. The column count and the square cell
 * size are fixed once in the constructor, from the screen width and dimension resources, and the
 * other methods rely on them.
 */
package com.syteria.album.ui.activity;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.config.BaseConfig;
import com.syteria.util.QZLog;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoClickListener3;
import unnamed.PhotoTag;
import unnamed.PhotoViewHolder;

public class QZonePersonalPhotoListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    protected PhotoListHelper helper;
    /**
     * Each element is a PhotoCacheData array of length columnCount, as built by groupIntoRows;
     * getItem and bindView cast elements back to that array type.
     */
    List rows;
    /**
     * Cell width in pixels, computed once in initLayoutSizes; itemHeight is set to the same value,
     * so cells are square.
     */
    protected int itemWidth;
    protected int itemHeight;
    protected int horizontalPadding;
    protected int itemSpacing;
    /**
     * Vertical spacing between rows; it is set equal to itemSpacing, so the space between rows
     * matches the space between cells, and getView splits it into top and bottom padding.
     */
    protected int gap;
    protected int markerPaddingX;
    protected int markerPaddingY;
    public QZonePersonalPhotoListAdapter.OnClickImageViewListener onClickImageViewListener;
    /**
     * Cell view ids indexed by column; initViewHolder looks up one id per column, so this must
     * hold at least columnCount entries.
     */
    protected int[] imageViewIds = new int[]{2131298360, 2131298361, 2131298362, 2131298363};
    /**
     * Changed to 3 in initLayoutSizes on screens narrower than 480 pixels, before any size is
     * computed from it.
     */
    public int columnCount = 4;
    protected View.OnClickListener itemClickListener = new PhotoClickListener3(this);

    /**
     * A null helper leaves inflater unset; a null rows list is replaced by an empty one, so
     * getCount returns 0 instead of failing.
     */
    public QZonePersonalPhotoListAdapter(PhotoListHelper helper, List rows) {
        if (helper != null) {
            this.helper = helper;
            this.inflater = helper.getLayoutInflater();
        }

        if (rows != null) {
            this.rows = rows;
        } else {
            this.rows = new ArrayList();
        }

        // Runs after helper is stored because it reads resources through the helper.
        this.initLayoutSizes();
    }

    /**
     * The column count is chosen first because itemWidth divides by it; if getResources returns
     * null, padding and spacing stay 0 and the cells split the whole width.
     */
    private void initLayoutSizes() {
        if (BaseConfig.getScreenWidth() < 480) {
            this.imageViewIds = new int[]{2131298360, 2131298361, 2131298362};
            this.columnCount = 3;
        }

        Resources res = this.helper.getResources();
        if (res != null) {
            this.horizontalPadding = res.getDimensionPixelSize(2131427697);
            this.markerPaddingY = res.getDimensionPixelSize(2131427782);
            this.markerPaddingX = res.getDimensionPixelSize(2131427783);
            this.itemSpacing = res.getDimensionPixelSize(2131427693);
            this.gap = this.itemSpacing;
        }

        // Example: a 1080-pixel screen with 20 pixels of padding and 6 of spacing gives (1080 - 40
        // - 18) / 4 = 255; integer division drops the 2 leftover pixels.
        this.itemWidth = (BaseConfig.getScreenWidth() - 2 * this.horizontalPadding - this.itemSpacing * (this.columnCount - 1)) / this.columnCount;
        this.itemHeight = this.itemWidth;
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // New row views use the four-cell layout on wide screens and the three-cell one below 480
        // pixels, matching columnCount; a recycled view brings its holder back through the view
        // tag.
        if (null == convertView) {
            holder = new PhotoViewHolder(this);
            if (this.inflater != null) {
                if (BaseConfig.getScreenWidth() >= 480) {
                    convertView = this.inflater.inflate(2130904027, (ViewGroup)null);
                } else {
                    convertView = this.inflater.inflate(2130904028, (ViewGroup)null);
                }

                this.initViewHolder(holder, convertView, position);
                convertView.setTag(holder);
            }
        } else {
            holder = (PhotoViewHolder)convertView.getTag();
        }

        // Padding is applied on every call, because convertView may be a recycled row.
        holder.reset();
        // Half the gap goes above and half below, so two adjacent rows end up about one full gap
        // apart.
        int topPadding = this.gap / 2;
        int bottomPadding = this.gap / 2;
        ((ViewGroup)convertView).setPadding(this.horizontalPadding, topPadding, this.horizontalPadding, bottomPadding);

        // An OutOfMemoryError while binding images is logged and swallowed, and the partly bound
        // row is still returned.
        try {
            this.bindView(holder, convertView, position);
        } catch (OutOfMemoryError error) {
            QZLog.e("TroopAlbumPhotoListAdapter", error.toString());
        }

        return convertView;
    }

    /**
     * Cells after the first get a left margin of itemSpacing, matching the spacing subtracted when
     * itemWidth was computed; the fourth cell exists only in the wide layout, so it is sized only
     * when the screen is at least 480 pixels wide.
     */
    private void initViewHolder(PhotoViewHolder holder, View convertView, int position) {
        holder.dateView = (TextView)convertView.findViewById(2131298359);

        for(int i = 0; i < this.columnCount; ++i) {
            holder.photoViews[i] = (AsyncMarkImageView)convertView.findViewById(this.imageViewIds[i]);
        }

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight);
        lp2.leftMargin = this.itemSpacing;
        holder.photoViews[0].setLayoutParams(lp1);
        holder.photoViews[1].setLayoutParams(lp2);
        holder.photoViews[2].setLayoutParams(lp2);
        if (BaseConfig.getScreenWidth() >= 480) {
            holder.photoViews[3].setLayoutParams(lp2);
        }

    }

    private void bindView(PhotoViewHolder holder, View convertView, int position) {
        // Only the row's first photo decides the date header, because groupIntoRows sets showDate
        // only on a photo that begins a row.
        if (this.getItem(position) != null) {
            PhotoCacheData[] row = ((PhotoCacheData[])this.getItem(position));
            if (row != null && row.length != 0) {
                if (row[0] != null && row[0].showDate) {
                    holder.dateView.setVisibility(View.VISIBLE);
                    // shoottime is multiplied by 1000, so DateUtil receives a millisecond value.
                    long createTime = row[0].shoottime * 1000L;
                    holder.dateView.setText(DateUtil.formatDate(createTime));
                } else {
                    holder.dateView.setVisibility(View.GONE);
                }

                // Slots past the array end or holding null are hidden and their tag cleared, so a
                // cell recycled from a fuller row shows nothing stale.
                for(int i = 0; i < this.columnCount; ++i) {
                    PhotoCacheData photo = null;
                    if (row.length > i) {
                        photo = row[i];
                    }

                    AsyncMarkImageView imageView = holder.photoViews[i];
                    if (photo == null) {
                        imageView.setVisibility(View.GONE);
                        imageView.setTag((Object)null);
                    } else {
                        // The tag carries the photo and the list position that groupIntoRows
                        // stored, so the view can be mapped back to its photo.
                        PhotoTag tag = new PhotoTag();
                        tag.photoData = photo;
                        tag.index = photo.index;
                        imageView.setTag(tag);
                        // Every visual property is set again on each bind, because the view may
                        // have shown another photo before.
                        imageView.setAsyncImageProcessor(new SpecifiedSizeProcessor(this.itemWidth, this.itemHeight));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setAdjustViewBounds(false);
                        imageView.setMarker(2130840492, 3);
                        imageView.setMarkerPaddingOffset(-this.markerPaddingX, this.markerPaddingY);
                        imageView.setForgroundMaskColor(1728053247);
                        PictureUrl url = null;
                        PictureUrl sourceUrl = null;
                        if (photo.picItem != null) {
                            url = photo.picItem.currentUrl;
                            sourceUrl = photo.picItem.originUrl;
                        }

                        if (url != null) {
                            imageView.setAsyncClipSize(this.itemWidth, this.itemHeight);
                            imageView.setAsyncImage(url.url);
                            // The marker is shown only when both URLs exist and the image is marked.
                            if (sourceUrl != null) {
                                if (this.isMarkedImage(url.url, sourceUrl.url, photo.lloc)) {
                                    imageView.setMarkerVisible(true);
                                } else {
                                    imageView.setMarkerVisible(false);
                                }
                            } else {
                                imageView.setMarkerVisible(false);
                            }
                        } else {
                            // With no current URL, null replaces the previous image of a recycled
                            // view and the marker is hidden.
                            imageView.setAsyncImage(null);
                            imageView.setMarkerVisible(false);
                        }

                        imageView.setOnClickListener(this.itemClickListener);
                        imageView.setClickable(true);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Compares a photo's shoot day with the entry directly before it; position 0 has no
     * predecessor and never counts as a new day.
     */
    private boolean isDifferentDayAt(List photoList, int position) {
        if (position < 1) {
            return false;
        } else {
            PhotoCacheData currentItem = (PhotoCacheData)photoList.get(position);
            PhotoCacheData previousItem = (PhotoCacheData)photoList.get(position - 1);
            long currentTime = currentItem.shoottime * 1000L;
            long previousTime = previousItem.shoottime * 1000L;
            return !DateUtil.isSameDay(currentTime, previousTime);
        }
    }

    /**
     * Rebuilds rows from scratch and also returns it; null or empty input yields an empty list.
     * Each photo's index and showDate are rewritten, so flags from an earlier grouping do not
     * carry over.
     */
    public List groupIntoRows(List photoList) {
        this.rows = new ArrayList();
        if (photoList != null && photoList.size() != 0) {
            PhotoCacheData[] rowbuffer = new PhotoCacheData[this.columnCount];
            int colIndex = 0;

            PhotoCacheData photo;
            // Example with 4 columns: photos A, B and C on one day and D on the next give rows [A,
            // B, C, null] and [D, null, null, null], with showDate set on A and D.
            for(int index = 0; index < photoList.size(); ++index) {
                photo = (PhotoCacheData)photoList.get(index);
                if (photo != null) {
                    photo.index = index;
                    photo.showDate = false;
                }

                if (index == 0) {
                    if (photo != null) {
                        photo.showDate = true;
                    }

                    // A null photo still takes a slot, here and below; bindView later hides such
                    // slots.
                    rowbuffer[colIndex++] = photo;
                } else {
                    // A full row is flushed before the day check, so a new day right after a full
                    // row finds an empty buffer; the rowbuffer[0] check below keeps that empty
                    // array out of rows.
                    if (colIndex % this.columnCount == 0) {
                        this.rows.add(rowbuffer);
                        rowbuffer = new PhotoCacheData[this.columnCount];
                        colIndex = 0;
                    }

                    // A new day always starts a new row
                    if (this.isDifferentDayAt(photoList, index)) {
                        if (photo != null) {
                            photo.showDate = true;
                        }

                        if (rowbuffer != null && rowbuffer[0] != null) {
                            this.rows.add(rowbuffer);
                        }

                        rowbuffer = new PhotoCacheData[this.columnCount];
                        colIndex = 0;
                        rowbuffer[colIndex++] = photo;
                    } else {
                        rowbuffer[colIndex++] = photo;
                    }
                }
            }

            // The last buffer is always added, even when it is only partly filled.
            if (rowbuffer != null) {
                this.rows.add(rowbuffer);
            }

            return this.rows;
        } else {
            return this.rows;
        }
    }

    /**
     * The listener is kept in the public onClickImageViewListener field; the adapter's own methods
     * do not call it.
     */
    public void setOnClickImageViewListener(QZonePersonalPhotoListAdapter.OnClickImageViewListener onClickImageViewListener) {
        this.onClickImageViewListener = onClickImageViewListener;
    }

    /**
     * Marks are checked only when the helper is a QZonePersonalPhotoListActivity, with the photo's
     * lloc passed as the key along with both URLs; any other helper leaves every marker hidden.
     */
    protected boolean isMarkedImage(String url, String sourceUrl, String key) {
        if (this.helper != null && this.helper instanceof QZonePersonalPhotoListActivity) {
            NetImageInfo netImageInfo = NetImageInfo.create(url, sourceUrl, key);
            return ((QZonePersonalPhotoListActivity)this.helper).isMarked(netImageInfo);
        } else {
            return false;
        }
    }

    public interface OnClickImageViewListener {
        void onImageClick(View view);
    }
}
