/*
 * Lays out the photos of a travel album as rows of a fixed number of columns, with time and place
 * headers. groupPhotos cleans the list, moves photos with no shoot time to the front and cuts it
 * into rows; a new row starts when a row is full or a new time or place section begins. The
 * poiAreaIndex cursor is moved by findPoiArea and read by the grouping loop to spot a change of
 * place, while isTitleStart uses a separate full scan that leaves the cursor alone. getView then
 * binds each row: the header, an optional photo-count overlay on the last no-time photo, and the
 * photo cells. isSelectable uses the same count to keep the photo under that overlay from being
 * selected.
 */
package com.syteria.album.ui.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.album.business.model.TravelAlbumData;
import com.syteria.album.ui.activity.PhotoListHelper;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.util.DateUtil;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.model.DbCacheData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.TravelPhotoViewHolder;

public class QzoneTravelPhotoListAdapter extends QZoneBasePhotoAdapter
{
    private static final String TAG = "QzoneTravelPhotoListAdapter";
    /**
     * Place ranges from the album's travel data, reloaded on every groupPhotos call; null when the
     * album has no travel data.
     */
    private ArrayList poiAreas;
    /**
     * Forward-only cursor into poiAreas. groupPhotos resets it to 0 and findPoiArea moves it
     * ahead, so it depends on photos being grouped in list order.
     */
    private int poiAreaIndex = 0;   // 当前所指向的地点索引
    /**
     * Set by groupPhotos after duplicates are dropped, and subtracted from the album total to get
     * the number shown on the count overlay.
     */
    private int zeroTimeCount = 0;  // shoottime=0的照片个数
    /**
     * Last non-zero total seen from getDefaultIndex, kept so the count still works when
     * getDefaultIndex later returns 0.
     */
    private int totalCount = 0;     // 照片总个数

    /**
     * Uses the supplied row list when there is one, so getItem has rows even before groupPhotos
     * runs.
     */
    public QzoneTravelPhotoListAdapter(PhotoListHelper listHelper, List viewList, boolean needTimeTitle) {
        super(listHelper, needTimeTitle);

        if (viewList != null) {
            rows = viewList;
        } else {
            rows = new ArrayList();
        }
    }

    /**
     * Builds the rows of PhotoCacheData arrays that getView binds. An empty or null input is
     * handed to the base class. The input list is changed in place: nulls are removed and no-time
     * photos are moved to the head.
     */
    @Override
    public List groupPhotos(List photos) {
        this.photoList = photos;
        // plist为空时，调用父类groupPhotos，否则继续执行子类的groupPhotos
        if (photos == null || photos.size() == 0)
            return super.groupPhotos(photos);
        // Nulls are removed first so the casts and shoottime reads below never meet a null entry.
        photos.removeAll(Collections.singleton(null));
        // 取出shoottime = 0的照片
        List noTimePhotoList = new ArrayList();
        for (int i = 0; i < photos.size(); i++) {
            PhotoCacheData photo = (PhotoCacheData) photos.get(i);
            if (photo != null) {
                if (photo.shoottime == 0) {
                    noTimePhotoList.add(photo);
                }
            }
        }

        photos.removeAll(noTimePhotoList);//去除无拍摄时间的照片
        // 去除重复照片
        int dupKey = 4;
        // A no-time photo that equals the one four places earlier is dropped. The scan runs from
        // the tail down to index 4, then the break ends it. Example: with six no-time photos,
        // index 5 is compared with 1 and index 4 with 0.
        int noTimePhotoListSize = noTimePhotoList.size();
        if (noTimePhotoListSize > dupKey) {
            // Removing entry i does not shift any lower index, so counting down keeps every later
            // i - 4 comparison on the intended element.
            for (int i = noTimePhotoListSize - 1; i < noTimePhotoListSize; i--) {
                if (i >= dupKey) {
                    if (((PhotoCacheData) noTimePhotoList.get(i)).equals((PhotoCacheData) noTimePhotoList.get(i - dupKey))) {
                        noTimePhotoList.remove(i);
                    }
                } else {
                    break;
                }
            }
        }
        // Counted after duplicate removal, so the overlay subtracts only the no-time photos that
        // are actually shown.
        zeroTimeCount = noTimePhotoList.size();
        // Putting the no-time photos at index 0 makes their section the first one in the list.
        photos.addAll(0, noTimePhotoList);
        // Must run before the loop, because findPoiArea and isTitleStart both read poiAreas.
        poiAreas = loadPoiAreas();

        // 开始分组
        this.rows = new ArrayList();
        // pics is the row being filled and pids is the next free column. poiIndex holds the cursor
        // value at the last place header, and titleStart holds the index of the current section's
        // first photo.
        PhotoCacheData[] pics = new PhotoCacheData[columnCount];
        int pids = 0;
        poiAreaIndex = 0;// 清空
        int poiIndex = poiAreaIndex;
        int ss = photos.size();
        int titleStart = 0;
        // Every photo gets its index, section start and selection state set again here, so a
        // regroup replaces any earlier values.
        for (int i = 0; i < ss; i++) {
            PhotoCacheData photo = (PhotoCacheData) photos.get(i);
            photo.titleStartIndex = titleStart;
            photo.index = i;
            // Selection is read again from isPhotoChecked on each regroup.
            photo.isSelected = isPhotoChecked(photo);

            // Photos whose time is zero get time headers but never place headers.
            if (getPhotoTime(photo) == 0) {
                photo.poivisible = false;
                // 按照时间戳显示分组
                if (i == 0) {
                    // The first photo always opens a section with a visible title.
                    photo.timevisible = true;
                    titleStart = i;
                } else {
                    // The row is full, so it is saved and a new one is started; the pics[0] check
                    // keeps an empty row out of rows.
                    if (pids % columnCount == 0) {
                        if (pics[0] != null) rows.add(pics);
                        pics = new PhotoCacheData[columnCount];
                        pids = 0;
                    }
                }
                // The i == 0 test comes first so that isTitleStart, which reads i - 1, is never
                // called for the first photo.
                if (i != 0 && !isTitleStart(photos, i)) {
                } else {
                    titleStart = i;
                    photo.timevisible = true;
                    photo.titleStartIndex = i;
                    if (pics[0] != null) rows.add(pics);
                    pics = new PhotoCacheData[columnCount];
                    pids = 0;
                }
                pics[pids] = photo;
                pids++;
            } else {
                // Also advances poiAreaIndex when a place is found. That lets the branch at 160
                // notice a new place through poiIndex != poiAreaIndex.
                PhotoPoiArea area = findPoiArea(poiAreas, photo.shoottime);// 该照片所在的地点
                if (area != null) {
                    photo.poiName = area.sceneryName;
                    if (area.poiInfo != null) {
                        photo.poiAddress = area.poiInfo.poiAddress;
                    }
                }
                if (i == 0) {
                    photo.poivisible = true;
                    photo.timevisible = true;
                    pics[pids] = photo;
                    pids++;
                    titleStart = i;
                } else {
                    // For i > 0 each earlier step leaves pids at 1 or more, so this is true only
                    // when the row is full.
                    if (pids % columnCount == 0) {
                        rows.add(pics);
                        pics = new PhotoCacheData[columnCount];
                        pids = 0;
                    }
                    // 按照时间显示分组
                    if (isTitleStart(photos, i)) {
                        // A new time or place section always starts on a new row, and the photo
                        // shows both the time and, when it has a shoot time, the place.
                        photo.timevisible = true;
                        photo.titleStartIndex = i;
                        if (photo.shoottime != 0) photo.poivisible = true;
                        poiIndex = poiAreaIndex;
                        if (pics[0] != null) rows.add(pics);
                        pics = new PhotoCacheData[columnCount];
                        pids = 0;
                        titleStart = i;
                    } else if (area != null && poiIndex != poiAreaIndex) {
                        // Same day and same area as the previous photo, but the cursor moved to
                        // another place entry, so only a place header opens a new row.
                        photo.poivisible = true;
                        poiIndex = poiAreaIndex;
                        if (pics[0] != null) rows.add(pics);
                        pics = new PhotoCacheData[columnCount];
                        pids = 0;
                    }
                    pics[pids] = photo;
                    pids++;
                }
            }
        }
        // The last row is added even when it is only partly filled; unused columns stay null and
        // getView hides them.
        rows.add(pics);
        return rows;
    }

    /**
     * Reports whether photo i starts a new section, so i must be at least 1. It is true when the
     * area differs from the previous photo's. It is also true when both times are on different
     * days and the current time is positive, or when the current photo has no time and the
     * previous one does.
     */
    @Override
    public boolean isTitleStart(List photoList, int i) {
        PhotoCacheData photo = (PhotoCacheData) photoList.get(i);
        PhotoCacheData previousPhoto = (PhotoCacheData) photoList.get(i - 1);
        PhotoPoiArea photoArea = findPoiAreaFromStart(poiAreas, ((PhotoCacheData) photo).shoottime);// 该照片所在的地点
        PhotoPoiArea previousPhotoArea = findPoiAreaFromStart(poiAreas, ((PhotoCacheData) previousPhoto).shoottime);// 前一张照片所在的地点

        boolean isSameArea = PhotoPoiArea.isSameArea(photoArea, previousPhotoArea);

        //该照片是否跟前一张照片在同一个区域
        if (!isSameArea) {
            // Different areas, including one photo with an area and one without, always give a new
            // title.
            return true;
        }

        // The times are multiplied by 1000 before DateUtil.isSameDay compares them. Example: 86400
        // and 172800 become two dates a day apart, so the method returns true.
        long time = getPhotoTime(photo) * 1000L;
        long preTime = getPhotoTime(previousPhoto) * 1000L;
        if ((!DateUtil.isSameDay(time, preTime) && time > 0) || (time == 0 && preTime > 0)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the travel data's area list and, as a side effect, sets paramMap from its extraInfo.
     * It returns null when there is no helper, album or travel data.
     */
    private ArrayList loadPoiAreas() {
        ArrayList areaList = null;

        if (listHelper != null) {
            AlbumCacheData album = getAlbumCacheData();
            if (album != null) {
                TravelAlbumData data = album.travelData;
                if (data != null) {
                    paramMap = data.extraInfo;
                    areaList = data.photoList;
                }
            }
        }

        return areaList;
    }

    /**
     * Scans forward from poiAreaIndex only, so a time that falls in an earlier area returns null.
     * An area matches only if its poiInfo is set and start <= time <= end.
     */
    private PhotoPoiArea findPoiArea(ArrayList areaList, long time) {
        if (areaList == null) return null;
        // For an empty list the cursor 0 equals the size, so this returns null at once.
        if (poiAreaIndex == areaList.size()) return null;

        // 从上次找到的地点开始向后查找
        for (int i = poiAreaIndex; i < areaList.size(); i++) {
            // Example: areas [100-200] and [300-400]; time 350 sets the cursor to 1, and a later
            // time of 150 then finds nothing.
            PhotoPoiArea poiArea = (PhotoPoiArea) areaList.get(i);

            if (poiArea != null && poiArea.poiInfo != null && (time >= poiArea.startShootTime && time <= poiArea.endShootTime)) {
                poiAreaIndex = i;   // 找到该照片所在的地点，把索引记下来，下次遍历从这个位置开始
                return poiArea;
            }
        }
        return null;
    }

    /**
     * Unlike findPoiArea, scans every area from the first and never moves poiAreaIndex. This lets
     * isTitleStart look up any two photos without disturbing the grouping cursor. Returns the
     * first matching area, or null.
     */
    private PhotoPoiArea findPoiAreaFromStart(ArrayList areaList, long time) {

        if (areaList == null) return null;

        PhotoPoiArea returnPoiArea = null;

        // 从头遍历所有地点
        for (int i = 0; i < areaList.size(); i++) {
            PhotoPoiArea poiArea = (PhotoPoiArea) areaList.get(i);

            if (poiArea != null && poiArea.poiInfo != null && (time >= poiArea.startShootTime && time <= poiArea.endShootTime)) {
                returnPoiArea = poiArea;   // 找到该照片所在的地点
                break;
            }
        }
        return returnPoiArea;
    }

    /**
     * Each item is one row of up to columnCount photos.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        TravelPhotoViewHolder holder;

        // A layout is inflated only when there is no view to recycle. Its holder is kept as the
        // view tag so later calls skip findViewById.
        if (v == null) {
            v = listHelper.getLayoutInflater().inflate(2130904228, null);
            holder = new TravelPhotoViewHolder(this);

            if (holder.photoViews == null)
                holder.photoViews = new AsyncMarkImageView[columnCount];

            initHolder(holder, v);
            v.setTag(holder);
        } else {
            holder = (TravelPhotoViewHolder) v.getTag();
        }

        // A recycled holder is reset before binding, so it keeps nothing from the row it showed
        // before.
        holder.reset();

        // An OutOfMemoryError while binding is logged and the view is still returned.
        try {
            bindItem(holder, v, position);
        } catch (OutOfMemoryError e) {
            QZLog.warn(TAG, e.toString() + " position= " + position);
        }

        return v;
    }

    /**
     * Looks up the row's views, sizes every photo cell to itemWidth by itemHeight, and attaches
     * the shared click listeners.
     */
    private void initHolder(TravelPhotoViewHolder holder, View v) {
        holder.timeView = (TextView) v.findViewById(2131298864);
        // The layout holds four photo slots; with fewer columns the fourth slot is hidden so it
        // takes no space.
        if (columnCount < 4) {
            View fakerView = (View) v.findViewById(photoViewIds[3]);
            fakerView.setVisibility(View.GONE);
        }
        holder.poiIconView = (ImageView) v.findViewById(2131301396);
        holder.poiNameView = (TextView) v.findViewById(2131301397);
        holder.poiAddressView = (TextView) v.findViewById(2131301398);
        holder.photoLayout = (RelativeLayout) v.findViewById(2131301390);
        holder.checkBox = (CheckBox) v.findViewById(2131301387);
        holder.checkBox.setOnClickListener(checkBoxClickListener);

        // Only the first columnCount slots are filled, so photoViews must have columnCount
        // entries.
        for (int i = 0; i < columnCount; i++) {
            holder.photoViews[i] = (AsyncMarkImageView) v.findViewById(photoViewIds[i]);
            ViewGroup.LayoutParams lp = holder.photoViews[i].getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            holder.photoViews[i].setLayoutParams(lp);
            holder.photoViews[i].setAsyncPriority(true);
        }
        holder.arrowView = (ImageView) v.findViewById(2131301389);
        holder.arrowView.setOnClickListener(itemClickListener);
    }

    /**
     * True when the photo ends its section: it is null, its index is out of range, it is the last
     * photo in the list, or the next photo has a different titleStartIndex. Example: if photos 0
     * to 2 share start 0 and photo 3 starts a new section, photo 2 is last.
     */
    private boolean isLastInSection(final DbCacheData data) {// 是否是每个section的最后一个photo
        if (data == null) return true;

        int lastIndex = photoList.size() - 1;
        if (((PhotoCacheData) data).index < 0 || ((PhotoCacheData) data).index >= lastIndex ||
                ((PhotoCacheData) photoList.get((((PhotoCacheData) data).index))).titleStartIndex !=
                        ((PhotoCacheData) photoList.get((((PhotoCacheData) data).index + 1))).titleStartIndex) {
            return true;
        }
        return false;
    }

    /**
     * Adds the count overlay over column i, only when the helper is the personal photo list
     * activity. An overlay already in that column is shown again; one in any other column is
     * removed and rebuilt.
     */
    private void bindCountView(TravelPhotoViewHolder holder, RelativeLayout photoLayout, int i) {
        if (listHelper instanceof QZonePersonalPhotoListActivity) {
            if (holder.countView != null) {
                int index = (Integer) holder.countView.getTag();
                if (i == index) {// 复用时位置相同则直接显示，不重复addView
                    holder.countView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    photoLayout.removeView(holder.countView);
                }
            }
            // The overlay covers one cell. Its left margin is i * (itemWidth + spacing); for
            // example, i = 2, a width of 100 and spacing of 4 give 208.
            TextView countView = new TextView((QZonePersonalPhotoListActivity) listHelper);
            int padding = ViewUtils.dpToPx(10f);
            int paddingBottom = ViewUtils.dpToPx(8f);
            countView.setPadding(0, 0, padding, paddingBottom);
            countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            countView.setBackgroundColor(listHelper.getResources().getColor(2131427721));
            countView.setTextColor(listHelper.getResources().getColor(2131427404));
            countView.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                    itemWidth, itemHeight);
            lParams.leftMargin = (i) * itemWidth + (i) * spacing;
            photoLayout.addView(countView, lParams);

            holder.countView = countView;
            holder.countView.setTag(i);
            holder.countView.setOnClickListener(headerClickListener);
        }
    }

    /**
     * Fills the section header, the count overlay, the place line and the photo cells for one row.
     * A null or empty row is left unbound.
     */
    private void bindItem(TravelPhotoViewHolder holder, View v, int position) { //绑定图册时间段的item

        if (getItem(position) == null) return;
        PhotoCacheData[] pics = (PhotoCacheData[]) getItem(position);
        if (pics == null || pics.length == 0) return;

        // item的时间段显示
        if (pics[0] != null && pics[0].timevisible) {
            // The header checkbox shows only in select mode, and is checked when the whole group
            // of the first photo is selected.
            holder.checkBox.setChecked(selectMode && isGroupFullySelected(pics[0]));
            holder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setTag(pics[0]);

            holder.timeView.setVisibility(View.VISIBLE);
            // A section with a shoot time shows its date, which cannot be clicked.
            if (getPhotoTime(pics[0]) * 1000L > 0) { // 此时间段有拍摄时间
                holder.timeView.setText(getPhotoTimeText(pics[0]));
                holder.timeView.setTextColor((BaseApplication.getContext().getResources().getColor(2131427745)));
                holder.timeView.setOnClickListener(null);
                holder.arrowView.setVisibility(View.GONE);
            } else { // 此时间段无拍摄时间
                // A section with no time gets one of two texts, chosen by needTimeTitle. Outside
                // select mode and without needTimeTitle it also shows an arrow and can be clicked.
                holder.timeView.setText(needTimeTitle ? 2131368525 : 2131368524);

                holder.timeView.setTextColor((selectMode || needTimeTitle) ? (BaseApplication.getContext().getResources().getColor(2131427745)) :
                        (BaseApplication.getContext().getResources().getColor(2131427793)));
                if (!selectMode && !needTimeTitle) {
                    holder.arrowView.setVisibility(View.VISIBLE);
                    holder.arrowView.setOnClickListener(itemClickListener);
                    holder.timeView.setOnClickListener(itemClickListener);
                } else {
                    holder.arrowView.setVisibility(View.GONE);
                    holder.timeView.setOnClickListener(null);
                }
            }
        } else {
            holder.timeView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
        }
        // 显示几张照片
        boolean cv = false;
        // The count overlay is used only for rows of no-time photos. It goes on the first column
        // whose photo ends the section.
        if (getPhotoTime(pics[0]) == 0) {
            for (int i = 0; i < columnCount; i++) {
                if (isLastInSection(pics[i])) {
                    bindCountView(holder, holder.photoLayout, i);

                    // The total comes from getDefaultIndex when that is non-zero, otherwise from
                    // the cached totalCount. The overlay shows total minus zeroTimeCount; for
                    // example, 50 and 8 give "42张". A result of zero or less hides it.
                    int allCount = getDefaultIndex();
                    if (allCount == 0) {
                        allCount = totalCount;
                    }
                    totalCount = allCount;

                    if (holder.countView != null && allCount - zeroTimeCount <= 0) {
                        holder.countView.setVisibility(View.GONE);
                    } else if (holder.countView != null) {
                        holder.countView.setText(String.valueOf(allCount - zeroTimeCount + "张"));
                    }
                    cv = true;
                    break;
                }
            }
        }

        // Rows without an overlay hide any count view left from a recycled view.
        if (cv == false) {
            if (holder.countView != null) {
                holder.countView.setVisibility(View.GONE);
            }
        }

        // 地址展示
        if (pics[0] != null && pics[0].poivisible && !showUploadTime) {

            // The place line shows only on rows whose first photo is marked poivisible, and only
            // when upload times are not shown. The icon appears only if the name or the address
            // has text.
            boolean setIcon = false;

            if (!TextUtils.isEmpty(pics[0].poiName)) {
                holder.poiNameView.setVisibility(View.VISIBLE);
                holder.poiNameView.setText(pics[0].poiName);
                setIcon = true;
            } else {
                holder.poiNameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(pics[0].poiAddress)) {
                holder.poiAddressView.setVisibility(View.VISIBLE);
                holder.poiAddressView.setText(pics[0].poiAddress);
                setIcon = true;
            } else {
                holder.poiAddressView.setVisibility(View.GONE);
            }

            holder.poiIconView.setVisibility(setIcon ? View.VISIBLE : View.GONE);
        } else {
            holder.poiIconView.setVisibility(View.GONE);
            holder.poiNameView.setVisibility(View.GONE);
            holder.poiAddressView.setVisibility(View.GONE);
        }

        //设置相片
        for (int i = 0; i < columnCount; i++) {
            // Columns past the row's length, or holding null, are hidden and have their tag
            // cleared.
            final PhotoCacheData pic = pics.length > i ? pics[i] : null;
            final AsyncMarkImageView photoView = holder.photoViews[i];
            if (pic == null) {
                photoView.setVisibility(View.GONE);
                photoView.setTag(null);
            } else {
                // The tag carries the photo and its index for the shared click listener.
                QZoneBasePhotoAdapter.ImageViewTag tag = new QZoneBasePhotoAdapter.ImageViewTag();
                tag.photo = pic;
                tag.photoIndex = pic.index;
                photoView.setTag(tag);
                photoView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(
                        itemWidth, itemHeight));
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoView.setAdjustViewBounds(false);

                // The selection marker is shown only when the photo is checked.
                photoView.setMarker(2130838502, 3);
                photoView.setMarkerPaddingOffset(-markerOffsetX, markerOffsetY);
                photoView.setForgroundMaskColor(0x66FFFFFF);
                final PictureUrl picUrl = pic.picItem != null ? pic.picItem.currentUrl : null;

                // A photo without a current URL is given a null image.
                if (null != picUrl) {
                    photoView.setAsyncClipSize(itemWidth, itemHeight);
                    photoView.setAsyncImage(picUrl.url);
                } else {
                    photoView.setAsyncImage(null);
                }

                if (isPhotoChecked(pic)) {
                    photoView.setMarkerVisible(true);
                } else {
                    photoView.setMarkerVisible(false);
                }


                // Tapping a photo goes through the same listener as the header checkbox.
                photoView.setOnClickListener(checkBoxClickListener);

                photoView.setClickable(true);

                photoView.setContentDescription(DateUtil.getContentDescription(listHelper, pic.index, pic.uploadtime));
                photoView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the no-time photo that ends its section, with the count overlay over it, is not
     * selectable. This holds when upload times are off and the count minus zeroTimeCount is above
     * 0. Like bindItem, it refreshes totalCount from getDefaultIndex first.
     */
    @Override
    public boolean isSelectable(final DbCacheData photo) {
        int allCount = getDefaultIndex();
        if (allCount == 0) {
            allCount = totalCount;
        }
        totalCount = allCount;
        allCount = allCount - zeroTimeCount;
        return this.showUploadTime || ((PhotoCacheData) photo).shoottime != 0 || allCount <= 0 || !isLastInSection(photo);
    }
}
