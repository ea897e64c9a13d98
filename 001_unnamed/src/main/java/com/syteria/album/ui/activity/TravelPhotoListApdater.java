/*
 * Extends the photo grid for travel albums, where a row also breaks when photos move into a
 * different point-of-interest area, and a row can show an area header. groupIntoRows moves photos
 * with no shoot time to the end. It then copies each dated photo's area name and address from the
 * helper's travel data and sets showDate and showPoi on photos that start a row. bindView reads
 * those flags from each row's first photo to fill the date and area header, then binds the cells
 * as the parent does. The poiSearchIndex cursor links groupIntoRows to findPoiArea: it is reset at
 * the start of each grouping and only moves forward.
 */
package com.syteria.album.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.album.business.model.TravelAlbumData;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PhotoTag;
import unnamed.TravelPhotoViewHolder;

public class TravelPhotoListApdater extends QZonePersonalPhotoListAdapter {
    /**
     * Index of the last matched area; findPoiArea starts searching here, so during one grouping an
     * area earlier in the list than the cursor is never matched again.
     */
    private int poiSearchIndex;
    private static final String TAG = "TravelPhotoListApdater";

    public TravelPhotoListApdater(PhotoListHelper helper, List rows) {
        super(helper, rows);
        // Starts the cursor at the first area; groupIntoRows resets it again on every call.
        this.poiSearchIndex = 0;
    }

    @Override
    public List groupIntoRows(List photoList) {
        // Null or empty input goes straight to the parent, which returns an empty row list.
        if (photoList != null && photoList.size() != 0) {
            // Photos without a travel time are moved to the end of the list
            List noPoiList = new ArrayList();
            PhotoCacheData cacheData = null;
            Iterator it = photoList.iterator();

            while(it.hasNext()) {
                cacheData = (PhotoCacheData)it.next();
                if (cacheData != null && cacheData.shoottime == 0L) {
                    noPoiList.add(cacheData);
                }
            }

            // The caller's list is reordered in place, and the undated photos keep their relative
            // order at the tail.
            photoList.removeAll(noPoiList);
            photoList.addAll(noPoiList);
            ArrayList poiInfoList = this.getPoiAreas();
            // Without travel area data, the reordered list goes to the parent's grouping, which
            // uses the parent's own private isDifferentDayAt and not the one in this class.
            if (poiInfoList == null) {
                return super.groupIntoRows(photoList);
            } else {
                this.rows = new ArrayList();
                PhotoCacheData[] rowbuffer = new PhotoCacheData[this.columnCount];
                // Matching restarts at the first area; lastPoiIndex remembers the area of the row
                // being filled.
                this.poiSearchIndex = 0;
                int lastPoiIndex = this.poiSearchIndex;
                int colIndex = 0;
                int size = photoList.size();

                PhotoCacheData photo;
                // Example with 4 columns: photos a and b in area 0, then c later the same day in
                // area 1, then an undated d give rows [a, b], [c] and [d], each padded with nulls,
                // with headers on a (date and area), c (area only) and d (date).
                for(int index = 0; index < size; ++index) {
                    photo = (PhotoCacheData)photoList.get(index);
                    // Unlike the parent, null photos are skipped entirely here, so they take no
                    // slot and no index is set for them.
                    if (photo == null) {
                        continue;
                    }

                    photo.index = index;
                    // Undated photos never show an area header. The first undated one after dated
                    // photos starts a new row with a date header; if the whole list is undated,
                    // the photo at index 0 carries that header instead.
                    if (photo.shoottime == 0L) {
                        photo.showPoi = false;
                        if (index == 0) {
                            photo.showDate = true;
                        } else if (colIndex % this.columnCount == 0) {
                            if (rowbuffer != null && rowbuffer[0] != null) {
                                this.rows.add(rowbuffer);
                            }

                            rowbuffer = new PhotoCacheData[this.columnCount];
                            colIndex = 0;
                        }

                        // For an undated photo, isDifferentDayAt is true only when the nearest
                        // non-null predecessor is dated, so the undated run stays together as one
                        // group.
                        if (index != 0 && this.isDifferentDayAt(photoList, index)) {
                            photo.showDate = true;
                            if (rowbuffer != null && rowbuffer[0] != null) {
                                this.rows.add(rowbuffer);
                            }

                            rowbuffer = new PhotoCacheData[this.columnCount];
                            colIndex = 0;
                        }

                        rowbuffer[colIndex++] = photo;
                    } else {
                        // The lookup runs for every dated photo, so the cursor can advance even
                        // when no row break follows; the comparison with lastPoiIndex below
                        // detects that change.
                        PhotoPoiArea poiInfo = this.findPoiArea(poiInfoList, photo.shoottime);
                        if (poiInfo != null) {
                            photo.sceneryName = poiInfo.sceneryName;
                            if (poiInfo.poiInfo != null) {
                                photo.address = poiInfo.poiInfo.poiAddress;
                            }
                        }

                        // Only the first photo placed in the whole grouping reaches this branch,
                        // since every flush adds to rows; it gets both headers.
                        if (colIndex == 0 && this.rows.isEmpty()) {
                            photo.showPoi = true;
                            photo.showDate = true;
                            rowbuffer[colIndex++] = photo;
                        } else {
                            // The full-row flush comes first, so a day or area break right after
                            // it finds an empty buffer, which the rowbuffer[0] checks keep out of
                            // rows.
                            if (colIndex % this.columnCount == 0) {
                                this.rows.add(rowbuffer);
                                rowbuffer = new PhotoCacheData[this.columnCount];
                                colIndex = 0;
                            }

                            // A new day sets both flags, so the area header is repeated at each
                            // day even when the area stays the same.
                            if (this.isDifferentDayAt(photoList, index)) {
                                if (photo != null) {
                                    photo.showDate = true;
                                }

                                if (photo != null && photo.shoottime != 0L) {
                                    photo.showPoi = true;
                                }

                                lastPoiIndex = this.poiSearchIndex;
                                if (rowbuffer != null && rowbuffer[0] != null) {
                                    this.rows.add(rowbuffer);
                                }

                                rowbuffer = new PhotoCacheData[this.columnCount];
                                colIndex = 0;
                                rowbuffer[colIndex++] = photo;
                            } else if (poiInfo != null && lastPoiIndex != this.poiSearchIndex) {
                                // Entering another POI area starts a new row
                                photo.showPoi = true;
                                lastPoiIndex = this.poiSearchIndex;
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
                }

                // The last buffer is always added; if every photo was null, rows gets one all-null
                // array whose cells bindView hides.
                if (rowbuffer != null) {
                    this.rows.add(rowbuffer);
                }

                return this.rows;
            }
        } else {
            return super.groupIntoRows(photoList);
        }
    }

    /**
     * Hides the parent's private method, for this class only. It walks back past null entries to
     * the nearest photo but stops at index 0, where a null counts as time 0. A dated photo counts
     * as a new day when its day differs from the predecessor's; an undated one counts only when
     * the predecessor is dated.
     */
    private boolean isDifferentDayAt(List photoList, int position) {
        PhotoCacheData currentItem = (PhotoCacheData)photoList.get(position);
        int previousPosition = position - 1;
        while (previousPosition > 0 && photoList.get(previousPosition) == null) {
            --previousPosition;
        }

        PhotoCacheData previousItem = (PhotoCacheData)photoList.get(previousPosition);
        long currentTime = currentItem.shoottime * 1000L;
        long previousTime = previousItem != null ? previousItem.shoottime * 1000L : 0L;
        if (DateUtil.isSameDay(currentTime, previousTime) || currentTime <= 0L) {
            return currentTime == 0L && previousTime > 0L;
        } else {
            return true;
        }
    }

    /**
     * Follows helper, album cache data and travel data to the area list; a null at any step gives
     * null, which makes groupIntoRows fall back to the parent.
     */
    private ArrayList getPoiAreas() {
        ArrayList poiInfoList = null;
        if (this.helper != null) {
            AlbumCacheData albumInfo = this.helper.getAlbumCacheData();
            if (albumInfo != null) {
                TravelAlbumData travelInfo = albumInfo.travelData;
                if (travelInfo != null) {
                    poiInfoList = travelInfo.photoList;
                }
            }
        }

        return poiInfoList;
    }

    // Searches forward from the last matched area
    private PhotoPoiArea findPoiArea(ArrayList poiInfoList, long shootTime) {
        PhotoPoiArea poiInfo = null;
        if (this.poiSearchIndex == poiInfoList.size()) {
            return poiInfo;
        } else {
            int i = this.poiSearchIndex;

            // An area matches when shootTime lies between its start and end times inclusive,
            // compared in raw shoottime units without the 1000 multiplier; entries whose poiInfo
            // is null are skipped.
            for(; i < poiInfoList.size(); ++i) {
                poiInfo = (PhotoPoiArea)poiInfoList.get(i);
                if (poiInfo != null && poiInfo.poiInfo != null) {
                    if (shootTime >= poiInfo.startShootTime && shootTime <= poiInfo.endShootTime) {
                        this.poiSearchIndex = i;
                        break;
                    }
                }
            }

            // On a miss the loop ends with i equal to the list size, so null is returned and the
            // cursor is left where it was.
            return i < poiInfoList.size() ? poiInfo : null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TravelPhotoViewHolder holder;
        if (null == convertView) {
            // One layout is inflated for both column counts; initViewHolder hides one view when
            // columnCount is not 4. Unlike the parent, no row padding or holder reset is applied
            // here.
            convertView = this.helper.getLayoutInflater().inflate(2130903925, (ViewGroup)null);
            holder = new TravelPhotoViewHolder(this);
            // The cell array is created here, sized to columnCount, only when the holder does not
            // already provide one.
            if (holder.photoViews == null) {
                holder.photoViews = new AsyncMarkImageView[this.columnCount];
            }

            this.initViewHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TravelPhotoViewHolder)convertView.getTag();
        }

        try {
            this.bindView(holder, convertView, position);
        } catch (OutOfMemoryError error) {
            // An OutOfMemoryError during binding is logged with the row position, and the view is
            // still returned.
            QZLog.i("TravelPhotoListApdater", error.toString() + " position= " + position);
        }

        return convertView;
    }

    private void initViewHolder(TravelPhotoViewHolder holder, View convertView) {
        holder.dateView = (TextView)convertView.findViewById(2131298359);
        if (this.columnCount != 4) {
            View v = convertView.findViewById(2131299838);
            v.setVisibility(View.GONE);
        }

        holder.poiIcon = (ImageView)convertView.findViewById(2131299820);
        holder.poiNameView = (TextView)convertView.findViewById(2131299821);
        holder.poiDescView = (TextView)convertView.findViewById(2131299822);

        // Each cell keeps the LayoutParams from the layout, including any margins, and only its
        // width and height are overwritten with the computed square size.
        for(int i = 0; i < this.columnCount; ++i) {
            holder.photoViews[i] = (AsyncMarkImageView)convertView.findViewById(this.imageViewIds[i]);
            ViewGroup.LayoutParams params = holder.photoViews[i].getLayoutParams();
            params.width = this.itemWidth;
            params.height = this.itemHeight;
            holder.photoViews[i].setLayoutParams(params);
            holder.photoViews[i].setAsyncPriority(true);
        }

    }

    private void bindView(TravelPhotoViewHolder holder, View convertView, int position) {
        if (this.getItem(position) != null) {
            PhotoCacheData[] row = ((PhotoCacheData[])this.getItem(position));
            if (row != null && row.length != 0) {
                // Header flags come from the row's first photo, which groupIntoRows marks when
                // that photo starts a row.
                if (row[0] != null && row[0].showDate) {
                    holder.dateView.setVisibility(View.VISIBLE);
                    long createTime = row[0].shoottime * 1000L;
                    // Undated photos have shoottime 0, so their header shows a fixed text resource
                    // instead of a formatted date.
                    if (createTime <= 0L) {
                        holder.dateView.setText(2131497777);
                    } else {
                        holder.dateView.setText(DateUtil.formatDate(createTime));
                    }
                } else {
                    holder.dateView.setVisibility(View.GONE);
                }

                // The POI name and description are shown only when not null. Otherwise they are
                // hidden.
                if (row[0] != null && row[0].showPoi) {
                    holder.poiIcon.setVisibility(View.VISIBLE);
                    if (row[0].sceneryName != null) {
                        holder.poiNameView.setVisibility(View.VISIBLE);
                        holder.poiNameView.setText(row[0].sceneryName);
                    } else {
                        holder.poiNameView.setVisibility(View.GONE);
                    }

                    if (row[0].address != null) {
                        holder.poiDescView.setVisibility(View.VISIBLE);
                        holder.poiDescView.setText(row[0].address);
                    } else {
                        holder.poiDescView.setVisibility(View.GONE);
                    }
                } else {
                    holder.poiIcon.setVisibility(View.GONE);
                    holder.poiNameView.setVisibility(View.GONE);
                    holder.poiDescView.setVisibility(View.GONE);
                }

                // Cells are bound as in the parent: empty slots are hidden, every property is set
                // again for recycled views, and the marker appears only for marked images.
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
                        PhotoTag tag = new PhotoTag();
                        tag.photoData = photo;
                        tag.index = photo.index;
                        imageView.setTag(tag);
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
}
