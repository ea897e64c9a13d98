/*
 * Lays out a parenting photo album as a grid list. groupPhotos pins photos with no shooting time
 * to the front, drops some of their duplicates, and cuts the list into fixed-width row arrays,
 * starting a new row whenever a new day begins. getView then binds each row: the first photo of a
 * day gets a date header with age and day labels taken from the album's timelines, and the no-time
 * group gets a count label laid over one of its cells. groupPhotos must run before any binding,
 * because isGroupEnd and the header logic read the index, titleStartIndex and photoList it writes.
 * pinnedCount and totalCount are shared by bindItem and isSelectable, so the cell under the count
 * label cannot be selected.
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

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.TimeLine;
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

import unnamed.ParentingViewHolder;

public class QzoneParentingPhotoListAdapter extends QZoneBasePhotoAdapter {
    private static final String TAG = "QzoneParentingPhotoListAdapter";
    /**
     * Number of zero-shoot-time photos left after the duplicate pass in groupPhotos; subtracted
     * from totalCount to get the number shown on the count label.
     */
    private int pinnedCount = 0;
    // 区分在传真实的数据大小
    private int totalCount = 0;

    /**
     * Keeps rows non-null, so the adapter has an empty row list to work with before groupPhotos
     * first runs.
     */
    public QzoneParentingPhotoListAdapter(PhotoListHelper helper, List list, boolean showUploadTime) {
        super(helper, showUploadTime);
        if (list != null)
            rows = list;
        else
            rows = new ArrayList();
    }

    // shootTime == 0的图片向上聚集、相同的图片去重，然后按行分组
    @Override
    public List groupPhotos(List list) {
        // The caller's list is kept and changed in place (pinned photos moved, nulls removed), and
        // isGroupEnd later indexes into it by photo.index.
        this.photoList = list;
        List picTimeEqualsZeroList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            PhotoCacheData item = (PhotoCacheData) list.get(i);
            if (item == null || item.shoottime != 0) {
                continue;
            } else {
                // 将 shootTime == 0 的图片拷贝出来
                picTimeEqualsZeroList.add(item);
            }
        }
        // Together with the addAll below, this moves every zero-time photo to the front while the
        // rest keep their relative order.
        list.removeAll(picTimeEqualsZeroList);
        // 与上4条去重
        final int picTimeEqualsZeroListCount = picTimeEqualsZeroList.size();
        if (picTimeEqualsZeroListCount > 4) {
            // Walks from the last pinned photo down to index 4, removing any photo equal to the
            // one four places earlier. Removing at i never shifts lower indices, so later
            // comparisons still see the right items. With 6 pinned photos, index 5 is checked
            // against 1 and index 4 against 0.
            for (int i = picTimeEqualsZeroListCount - 1; i < picTimeEqualsZeroListCount && i >= 4; i--) {
                if (picTimeEqualsZeroList.get(i).equals(picTimeEqualsZeroList.get(i - 4))) {
                    picTimeEqualsZeroList.remove(i);
                }
            }
        }
        pinnedCount = picTimeEqualsZeroList.size();
        list.addAll(0, picTimeEqualsZeroList);

        rows = new ArrayList();
        AlbumCacheData albumCacheData = this.getAlbumCacheData();
        // The list has already been reordered by this point, but without album data no rows are
        // built and the grid stays empty.
        if (albumCacheData == null) {
            QZLog.e("QZLog", "changeDataStruct, getAlbumCacheData is null");
            return rows;
        }
        if (albumCacheData.parentingData != null && albumCacheData.parentingData.timeLineList != null) {
            QZLog.d(TAG, "changeDataStruct albumCacheData.parentingData.timeLineList.size()" + albumCacheData.parentingData.timeLineList.size());
        } else if (albumCacheData.parentingData == null) {
            QZLog.d(TAG, "changeDataStruct albumCacheData parentData is null");
        } else {
            QZLog.d(TAG, "changeDataStruct albumCacheData parentData.timeLineList is null");
        }

        //拿到相册中的其它参数
        if (albumCacheData.parentingData != null)
            paramMap = albumCacheData.parentingData.extraInfo;

        PhotoCacheData[] group = new PhotoCacheData[columnCount];
        if (list == null || list.size() == 0)
            return rows;

        // 去掉空元素
        list.removeAll(Collections.singleton(null));

        // 把birthDateTime 分装成 calendar
        QZoneAlbumUtil.toCalendar(albumCacheData.birthDateTime).getTimeInMillis();
        int lastGourpStartPos = 0;
        int colIndex = 0; //行列指针

        // Each photo records its position and the start index of its title group, which isGroupEnd
        // compares between neighbours. A row is flushed when it fills up or when a new title
        // starts. With columnCount 4 and photos A, B, C on one day and D on the next, the rows are
        // [A, B, C, null] and then [D, null, null, null].
        for (int i = 0; i < list.size(); i++) {

            PhotoCacheData photo = (PhotoCacheData) list.get(i);
            photo.index = i;
            photo.titleStartIndex = lastGourpStartPos;
            // The first photo always opens a titled group, so the top row always shows a header.
            if (i == 0) {
                photo.timevisible = true;
                group[colIndex] = photo;
                colIndex++;
                lastGourpStartPos = i;
                continue;
            }

            // colIndex reaching columnCount means the row is full; it is stored and a fresh one is
            // started before this photo is placed.
            if (colIndex % columnCount == 0) {
                rows.add(group);
                group = new PhotoCacheData[columnCount];
                colIndex = 0;
            }

            //生成时间轴标记的大标题
            if (isTitleStart(list, i)) {
                photo.timevisible = true;
                photo.titleStartIndex = i;
                // Guards against storing an empty row when the previous row was flushed for being
                // full just before this title start.
                if (group[0] != null)
                    rows.add(group);
                group = new PhotoCacheData[columnCount];
                group[0] = photo;
                colIndex = 1;
                lastGourpStartPos = i;
                continue;
            }

            group[colIndex] = photo;
            colIndex++;
        }
        // The last row is stored even when partly filled; its unused slots stay null and bindItem
        // hides those cells.
        rows.add(group);

        return rows;
    }

    // 判断该位置的图片是否开始一个新的时间标题
    @Override
    public boolean isTitleStart(List list, int position) {
        PhotoCacheData current = (PhotoCacheData) list.get(position);
        PhotoCacheData prev = (PhotoCacheData) list.get(position - 1);
        // Both times are scaled by 1000 before the day comparison. A title starts on a new day
        // with a non-zero time, or at the first zero-time photo after a timed one. Two zero-time
        // neighbours never start a title, so all pinned photos share one group.
        long now = getPhotoTime(current) * 1000L;
        long pre = getPhotoTime(prev) * 1000L;
        return (!DateUtil.isSameDay(now, pre) && now > 0)
                || (now == 0 && pre > 0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ParentingViewHolder holder = null;
        if (convertView == null) {
            convertView = listHelper.getLayoutInflater().inflate(
                    2130904226, null);
            // photoViews has to exist before initHolder fills it; a recycled view brings back its
            // holder from the tag instead.
            holder = new ParentingViewHolder(this);
            if (holder.photoViews == null) {
                holder.photoViews = new AsyncMarkImageView[columnCount];
            }

            initHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentingViewHolder) convertView.getTag();
        }
        holder.reset();
        try {
            bindItem(holder, convertView, position);
        } catch (OutOfMemoryError error) {
            QZLog.i(TAG, error.toString() + " position= " + position);
        }
        return convertView;
    }

    /**
     * Compares the timeline of the first photo in this row with that of the previous row. The
     * first row, and any row whose timeline is not found, count as not the same.
     */
    private boolean isSameTimelineAsPrevious(int position) {
        if (position <= 0)
            return false;
        PhotoCacheData[] data = (PhotoCacheData[]) getItem(position);
        PhotoCacheData[] preData = (PhotoCacheData[]) getItem(position - 1);
        TimeLine timeLine = findTimeLine(data[0]);
        TimeLine prevTimeLine = findTimeLine(preData[0]);
        return timeLine != null && timeLine.equals(prevTimeLine);
    }

    private void bindItem(final ParentingViewHolder holder, View convertView,
                          final int position) {
        if (getItem(position) == null)
            return;

        final PhotoCacheData[] data = (PhotoCacheData[]) getItem(position);
        if (data == null || data.length == 0)
            return;

        //绑定UI到每一个Holder上
        if (data[0] != null && data[0].timevisible) {
            // The header checkbox is ticked only in select mode when the whole group of its first
            // photo is selected. Its tag carries that photo for the click listener.
            holder.checkBox.setChecked(selectMode && isGroupFullySelected(data[0]));
            holder.checkBox
                    .setVisibility(selectMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setTag(data[0]);

            //有拍摄时间就显示时间标题，否则显示无时间的提示
            if (getPhotoTime(data[0]) * 1000L > 0) {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.headerBar.setVisibility(View.VISIBLE);
                holder.titleText.setText(getPhotoTimeText(data[0]));
                holder.titleText.setTextColor(BaseApplication.getContext()
                        .getResources().getColor(2131427745));
                holder.editIcon.setVisibility(View.GONE);

                //让日期栏对应到正确的文本
                TimeLine timeline = findTimeLine(data[0]);
                //只有跨越了StaticTimaLine的分割点才需要显示标题和对应时间段
                if (!isSameTimelineAsPrevious(position)) {
                    if (timeline != null) {
                        String ageLabel = timeline.getAgeLabel();
                        holder.ageText.setVisibility(TextUtils.isEmpty(ageLabel) ? View.GONE : View.VISIBLE);
                        holder.ageText.setText(ageLabel);
                        holder.ageText.setOnClickListener(null);
                    }
                }
                //同一Timeline的入口不需要多显示一次时间
                else {
                    holder.ageText.setVisibility(View.GONE);
                    holder.daysText.setVisibility(View.GONE);
                }

                //每个item都需要显示自己的天数
                if (data[0].intervalToBirthTime > 1
                        && data[0].intervalToBirthTime <= 365) {
                    holder.daysText.setVisibility(View.VISIBLE);
                    holder.daysText.setText(data[0].intervalToBirthTime + "天");
                } else {
                    holder.daysText.setVisibility(View.GONE);
                }
            } else {
                // Header for the no-time group. In normal mode the title and edit icon share
                // itemClickListener; in select mode, or when needTimeTitle is set, they take no
                // clicks.
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText
                        .setText(needTimeTitle ? 2131368525 : 2131368524);

                holder.titleText
                        .setTextColor(!selectMode && !needTimeTitle ? BaseApplication
                                .getContext().getResources()
                                .getColor(2131427793)
                                : BaseApplication
                                .getContext()
                                .getResources()
                                .getColor(
                                        2131427745));
                holder.headerBar.setVisibility(View.VISIBLE);
                holder.ageText.setVisibility(View.GONE);
                holder.daysText.setVisibility(View.GONE);
                if (selectMode || needTimeTitle) {
                    holder.editIcon.setVisibility(View.GONE);
                    holder.titleText.setOnClickListener(null);
                } else {
                    holder.editIcon.setVisibility(View.VISIBLE);
                    holder.editIcon.setOnClickListener(itemClickListener);
                    holder.titleText.setOnClickListener(itemClickListener);
                }
            }
        } else {
            holder.titleText.setVisibility(View.GONE);
            holder.headerBar.setVisibility(View.GONE);
            holder.ageText.setVisibility(View.GONE);
            holder.daysText.setVisibility(View.GONE);
        }

        // 没有拍摄时间则认为是shootTime == 0 的图片组
        if (getPhotoTime(data[0]) == 0) {
            boolean find = false;
            // The count label goes on the first cell of this row that ends the no-time group,
            // which is either an empty slot or the last photo before the next title. A non-zero
            // getDefaultIndex replaces totalCount; zero keeps the last value.
            for (int i = 0; i < columnCount; i++) {
                if (isGroupEnd(data[i])) {
                    bindDateHeader(holder, holder.layout, i);
                    int selected = getDefaultIndex();
                    totalCount = (selected == 0 ? totalCount : selected);

                    /* 添加显示未上传图片的数量信息 */
                    if (holder.countText != null) {
                        // With totalCount 20 and pinnedCount 6 the label reads "14张"; any result
                        // of zero or less hides it.
                        if (totalCount - pinnedCount <= 0) {
                            holder.countText.setVisibility(View.GONE);
                        } else {
                            holder.countText.setText(String.valueOf((totalCount - pinnedCount) + "张"));
                        }
                    }
                    find = true;
                    break;
                }
            }
            // Hides a label left on a recycled view when this row holds no group end, or when the
            // row holds timed photos.
            if (!find && holder.countText != null) {
                holder.countText.setVisibility(View.GONE);
            }
        } else if (holder.countText != null) {
            holder.countText.setVisibility(View.GONE);
        }
        //绑定UI到每一个Image上
        for (int i = 0; i < columnCount; i++) {
            PhotoCacheData photo = null;
            if (data.length > i)
                photo = data[i];
            AsyncMarkImageView photoView = holder.photoViews[i];
            // Empty slots get a null tag as well as being hidden, so a recycled cell never passes
            // an old photo to the click listener.
            if (photo == null) {
                photoView.setVisibility(View.GONE);
                photoView.setTag(null);
            } else {
                // The tag carries the photo and its index in photoList; checkBoxClickListener
                // reads it, and the marker shows the photo's checked state.
                ImageViewTag tag = new ImageViewTag();
                tag.photo = photo;
                tag.photoIndex = photo.index;
                photoView.setTag(tag);

                // 在代码里面重新设定剪切尺寸和缩放方式
                photoView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(itemWidth, itemHeight));
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoView.setAdjustViewBounds(false);

                photoView.setMarker(2130838502, 3);
                photoView.setMarkerPaddingOffset(-markerOffsetX, markerOffsetY);
                photoView.setForgroundMaskColor(1728053247);
                PictureUrl pictureUrl = photo.picItem != null ? photo.picItem.pictureUrl : null;
                if (pictureUrl != null) {
                    photoView.setAsyncClipSize(itemWidth, itemHeight);
                    photoView.setAsyncImage(pictureUrl.url);
                } else {
                    photoView.setAsyncImage(null);
                }
                if (isPhotoChecked(photo))
                    photoView.setMarkerVisible(true);
                else
                    photoView.setMarkerVisible(false);

                photoView.setOnClickListener(checkBoxClickListener);
                photoView.setClickable(true);
                photoView.setContentDescription(DateUtil.getContentDescription(listHelper, photo.index, photo.uploadtime));
                photoView.setVisibility(View.VISIBLE);
            }
        }
    }

    // 在无拍摄时间的图片组上显示数量标签
    private void bindDateHeader(ParentingViewHolder holder, RelativeLayout rootLayout, int index) {
        // The label is made only when the helper is this activity type, because that activity is
        // the TextView context. It is one cell in size and placed by left margin, e.g. itemWidth
        // 100, spacing 4, index 2 gives 208.
        if (listHelper instanceof QZonePersonalPhotoListActivity) {
            if (holder.countText == null) {
                TextView textView = new TextView((QZonePersonalPhotoListActivity) listHelper);
                textView.setPadding(0, 0, ViewUtils.dpToPx(10.0F), ViewUtils.dpToPx(8.0F));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setBackgroundColor(listHelper.getResources().getColor(2131427721));
                textView.setTextColor(listHelper.getResources().getColor(2131427404));
                textView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                lp.leftMargin = itemWidth * index + spacing * index;
                rootLayout.addView(textView, lp);
                holder.countText = textView;
                // The column index stored in the tag is read back when the view is reused, to
                // decide whether the existing label can be shown again where it is.
                holder.countText.setTag(Integer.valueOf(index));
                holder.countText.setOnClickListener(headerClickListener);
            } else {
                if (index == (Integer) holder.countText.getTag()) {
                    holder.countText.setVisibility(View.VISIBLE);
                    return;
                }
                // A label sitting over a different column is removed and rebuilt rather than
                // moved, and the new view replaces holder.countText.
                rootLayout.removeView(holder.countText);
                TextView headTextView = new TextView((QZonePersonalPhotoListActivity) listHelper);
                headTextView.setPadding(0, 0, ViewUtils.dpToPx(10.0F), ViewUtils.dpToPx(8.0F));
                headTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                headTextView.setBackgroundColor(listHelper.getResources().getColor(2131427721));
                headTextView.setTextColor(listHelper.getResources().getColor(2131427404));
                headTextView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                lp.leftMargin = itemWidth * index + spacing * index;
                rootLayout.addView(headTextView, lp);
                holder.countText = headTextView;
                holder.countText.setTag(Integer.valueOf(index));
                holder.countText.setOnClickListener(headerClickListener);
            }
        }

    }

    /**
     * Linear search for the first timeline whose startTime to endTime range, both ends inclusive,
     * contains the photo's shoottime. With overlapping ranges the earlier list entry wins. Missing
     * album data, parenting data, list or match all give null.
     */
    private TimeLine findTimeLine(PhotoCacheData photo) {
        AlbumCacheData albumData = this.getAlbumCacheData();
        if (albumData == null) {
            return null;
        } else if (albumData.parentingData == null) {
            return null;
        }

        List timeLines = albumData.parentingData.timeLineList;
        if (timeLines == null)
            return null;

        TimeLine target = null;
        int length = timeLines.size();
        for (int i = 0; i < length; i++) {
            TimeLine timeLine = (TimeLine) timeLines.get(i);
            if (photo.shoottime >= timeLine.startTime
                    && photo.shoottime <= timeLine.endTime) {
                target = timeLine;
                return target;
            }
        }
        QZLog.d(TAG, "not find the target timeline ");
        return target;
    }

    private void initHolder(ParentingViewHolder holder, View convertView) {
        holder.titleText = (TextView) convertView
                .findViewById(2131298864);
        holder.ageText = (TextView) convertView
                .findViewById(2131301385);
        holder.daysText = (TextView) convertView
                .findViewById(2131301388);
        holder.headerBar = convertView
                .findViewById(2131301386);
        holder.layout = (RelativeLayout) convertView
                .findViewById(2131301390);
        holder.checkBox = (CheckBox) convertView
                .findViewById(2131301387);
        holder.checkBox.setOnClickListener(checkBoxClickListener);
        // Each photo cell is sized to itemWidth by itemHeight here, so every row uses the same
        // grid measurements as the crop processor in bindItem.
        for (int i = 0; i < columnCount; i++) {
            holder.photoViews[i] = (AsyncMarkImageView) convertView
                    .findViewById(photoViewIds[i]);
            ViewGroup.LayoutParams lp = holder.photoViews[i].getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            holder.photoViews[i].setLayoutParams(lp);
            holder.photoViews[i].setAsyncPriority(true);
        }
        holder.editIcon = (ImageView) convertView
                .findViewById(2131301389);
        holder.editIcon.setOnClickListener(itemClickListener);
    }

    /**
     * A photo ends its group when it is null, has an index outside photoList, is the last photo,
     * or the next photo has a different titleStartIndex. For example, with photos 0 to 5 pinned
     * under titleStartIndex 0 and photo 6 under 6, photo 5 is a group end.
     */
    private boolean isGroupEnd(DbCacheData photo) {
        if (photo == null)
            return true;

        int size = photoList.size();
        if (((PhotoCacheData) photo).index < 0
                || ((PhotoCacheData) photo).index >= size - 1
                || ((PhotoCacheData) photoList.get(((PhotoCacheData) photo).index)).titleStartIndex != ((PhotoCacheData) photoList.get(((PhotoCacheData) photo).index + 1)).titleStartIndex) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSelectable(DbCacheData photo) {
        // Updates totalCount the same way bindItem does. A photo is not selectable only when
        // upload times are hidden, it has no shoot time, more photos exist than are pinned, and it
        // ends its group, which is the cell that carries the count label.
        int selected = getDefaultIndex();
        totalCount = (selected == 0 ? totalCount : selected);
        int diff = totalCount - pinnedCount;
        return !(!showUploadTime && ((PhotoCacheData) photo).shoottime == 0 && diff > 0 && isGroupEnd(photo));
    }
}
