/*
 * Builds and binds the rows of a photo grid for an album with baby-age and timeline data.
 * groupIntoRows splits photos by whether they carry a shoot time and sorts each part. It packs
 * them into rows of columnCount cells, starting a new row at each day change and marking the first
 * photo of each day as a header through timevisible. In edit mode it also fills sameDayPhotos with
 * each day's photos and flat indices, and sets every photo's checked state. getView recycles row
 * views, and bindViewHolder draws each row from those flags and that map, using the helper's album
 * data for timelines, age in days and events, so groupIntoRows must run before rows are bound.
 */
package com.syteria.proxy.albumcomponent.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;
import com.syteria.proxy.albumcomponent.model.TimeEvent;
import com.syteria.album.business.model.TimeLine;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.widget.FeedImageView;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;
import com.syteria.R;

/**
 * Grid adapter whose items are rows: getItem yields a PhotoCacheData array of length columnCount,
 * with null cells where a row ends early.
 */
public class ParentingPhotoListAdapter extends PhotoListAdapter{

    /**
     * Log tag for the warning and info messages below.
     */
    private static final String TAG5 = "ParentingPhotoListAdapter";
    /**
     * Same helper handed to the superclass, kept here to read album data (birth date, timelines,
     * events) in the lookup methods.
     */
    private PhotoListHelper photoListHelper;



    public ParentingPhotoListAdapter(PhotoListHelper helper, View.OnClickListener clickListener) {
        super(helper, clickListener);
        // When the sForceLoadMobileQQ flag is set, naming MobileQQ.class makes that class load;
        // the returned name is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        photoListHelper=helper;
    }

    /**
     * Rebuilds rowOffset, cachedRows, rowList and, in edit mode, sameDayPhotos on each call, and
     * returns the row list the adapter shows.
     */
    @Override
    public List<PhotoCacheData[]> groupIntoRows(List<PhotoCacheData> source) {
        rowOffset= 0;
        cachedRows = new ArrayList<PhotoCacheData[]>();
        rowList = new ArrayList<PhotoCacheData[]>();
        // rows collects dated photos and rows2 undated ones; each is flushed to rowList or
        // cachedRows when it is full or when a new day starts.
        PhotoCacheData[] rows2 = new PhotoCacheData[columnCount];
        PhotoCacheData[] rows = new PhotoCacheData[columnCount];
        PhotoCacheData[] rows3 = new PhotoCacheData[columnCount];

        int index3=0;//rows3 的索引
        int index2=0;//rows 的索引
        int index4=0;//rows2 的索引

        // Null or empty input returns an empty row list, and noShootTimePhotos and photoList then
        // keep whatever they held before.
        if(source == null || source.size() == 0) {
            return rowList;
        }

        noShootTimePhotos = new ArrayList<PhotoCacheData>();
       photoList = new ArrayList<PhotoCacheData>();
       //第一次遍历  区分有、无shoottime的数据
       for (int i = 0; i < source.size(); i++) {
            PhotoCacheData data = source.get(i);
           // Null entries are dropped here; a shoottime of zero or below counts as undated.
           if (data != null) {
               if (data.shoottime > 0) {//有shoottime
                   photoList.add(data);

               } else {
                   noShootTimePhotos.add(data);

               }
           }
        }
        // Dated photos use a comparator built with FREE_SIZE 8, undated ones the default
        // comparator; the day grouping below compares each photo only with the previous one of its
        // kind, so it depends on this order keeping each day's photos adjacent.
        final int FREE_SIZE = 8;
        Collections.sort(noShootTimePhotos,QZoneAlbumUtil.createDefaultPhotoComparator());
        Collections.sort(photoList,QZoneAlbumUtil.getPhotoComparator(FREE_SIZE));
        List<PhotoCacheData> data1;
        if(editMode){
            noShootTimePhotos.addAll(photoList);//管理模式下，有shoottime的排在无shoottime之后
            data1=noShootTimePhotos;//data1是经过排序之后的List
        }else{
            if(photoList.size() == 0) {//非管理模式下若无带shoottime的数据，直接填充一个空行
                // rows3 is still empty at this point, so the result is one all-null row, which
                // bindViewHolder draws with its header and every cell hidden.
                rowList.add(rows3);
                return rowList;
            }else{
                data1=photoList;
            }
        }

        // Position in data1 of the last dated and last undated photo placed; isNewGroup compares
        // the current photo's day against it.
        int lastItemWithShootTime = 0;
        int lastItemWithoutShootTime = 0;

        for(int index = 0; index < data1.size(); index++) {
            PhotoCacheData data = data1.get(index);
            if(data == null) {
                continue;
            }
            // An item for which isSameLocation holds against the entry just before it in data1 is
            // left out of the grid.
            if(index > 0 && isSameLocation(data, data1.get(index - 1))) {
                continue;
            }
            // With CommonAdapterManager enabled, each placed photo records its position in data1,
            // and the one at position helper.getCount() supplies the helper's title from its lloc.
            if(CommonAdapterManager.getInstance().isEnabled()) {
                if(index == helper.getCount()) {
                    String title = data.lloc;
                    helper.setTitle(title);
                }
                data.index = index;
            }
            // In edit mode data1 lists undated photos first, so the else branch handles them
            // before this branch handles the dated ones.
            if(data != null && data.shoottime > 0) {

                // has shoottime
                if (rowList.size() == 0 && index2 == 0) {//第一张有shoottime的照片
                    // The first dated photo always opens the first row and shows a header.
                    data.timevisible = true;
                    rows[index2] = data;
                    index2++;
                    lastItemWithShootTime = index;
                    continue;
                }

                // index2 is at least 1 on entry here, because the first-photo case above
                // continues; the test therefore fires only once the row holds columnCount photos,
                // and then the full row is pushed and a fresh one started.
                if (index2 % columnCount == 0) {
                    rowList.add(rows);
                    rows = new PhotoCacheData[columnCount];
                    index2 = 0;
                }

                // A day change flushes the partly filled row and starts a new row with this photo
                // as its header. Example with columnCount 4, five photos on day A and two on day
                // B: A1 to A4 fill a row, A5 pushes it and starts row two, B1 is a new day so [A5]
                // is pushed and [B1] begins, B2 joins it, and the final flush adds [B1, B2].
                if (isNewGroup(data1, index, lastItemWithShootTime, true)) {
                    //开始新的一行
                    data.timevisible = true;

                    // rows[0] is null right after a full-row push, which keeps the same row from
                    // being added twice.
                    if (rows != null && rows[0] != null) {
                        rowList.add(rows);
                    }
                    rows = new PhotoCacheData[columnCount];
                    rows[0] = data;
                    index2 = 1;

                } else {
                    rows[index2] = data;
                    index2++;
                }
                lastItemWithShootTime = index;

            } else {
                // no shoottime
                rowOffset ++;
                if(index3 < columnCount ) {
                    rows3[index3] = data;
                    index3++;
                }
                // Undated photos are grouped the same way as dated ones, by upload day instead of
                // shoot day, into cachedRows through rows2.
                if (cachedRows.size() == 0 && index4 == 0) {
                    data.timevisible = true;
                    rows2[index4] = data;
                    index4++;
                    lastItemWithoutShootTime = index;
                    continue;
                }

                if (index4 % columnCount == 0) {
                    cachedRows.add(rows2);
                    rows2 = new PhotoCacheData[columnCount];
                    index4 = 0;
                }

                if (isNewGroup(data1, index, lastItemWithoutShootTime, false)) {
                    //开始新的一行
                    data.timevisible = true;

                    if (rows2 != null && rows2[0] != null) {
                        cachedRows.add(rows2);
                    }
                    rows2 = new PhotoCacheData[columnCount];
                    rows2[0] = data;
                    index4 = 1;
                } else {
                    rows2[index4] = data;
                    index4++;
                }
                lastItemWithoutShootTime = index;
            }

        }

         // Flush the last partly filled row of each kind.
         if(rows != null && rows[0] != null) {
            rowList.add(rows);
        }
        if(rows2 != null && rows2[0] != null) {
            cachedRows.add(rows2);
        }
        //管理模式
        if(editMode) {
            cachedRows.addAll(rowList);
        } else {
            cachedRows.clear();
            cachedRows.addAll(rowList);
        }
        rowList = cachedRows;


        // sameDayPhotos maps a day key (the header's shoottime, or uploadtime for undated headers)
        // to that day's photos and flat indices; only edit mode fills it.
        sameDayPhotos = new HashMap<Long, SameDayPhoto>();
        long lastDate= 0;
        SameDayPhoto sameDayPhoto = new SameDayPhoto();

        if(editMode){
            for (int i = 0; i<rowList.size(); i++) {
                if (rowList.get(i) != null) {
                    // A header row sets lastDate for itself and for the non-header rows after it;
                    // if two header rows share a key, the entry already in the map is kept and
                    // both rows add to it.
                    if (rowList.get(i)[0] != null && rowList.get(i)[0].timevisible) {

                        if(rowList.get(i)[0].shoottime > 0) {
                            lastDate = rowList.get(i)[0].shoottime;
                        } else {
                            lastDate = rowList.get(i)[0].uploadtime;
                        }
                        sameDayPhoto= new SameDayPhoto();

                        if (!sameDayPhotos.containsKey(lastDate)) {
                            sameDayPhotos.put(lastDate, sameDayPhoto);
                            sameDayPhoto.time = lastDate;
                        }

                        //处理每一行中各item项是否被选
                        for (int j=0; j < columnCount; j++) {
                            if (rowList.get(i)[j] != null) {
                                // The flat index i * columnCount + j numbers cells row by row, so
                                // with columnCount 4 the second cell of the third row is 9. A
                                // photo is checked when the helper's index list holds that number,
                                // or when CommonAdapterManager is enabled and isPhotoChecked
                                // accepts it.
                                if(helper != null && helper.getIndexList().contains(i * columnCount + j)
                                        || CommonAdapterManager.getInstance().isEnabled() && isPhotoChecked(rowList.get(i)[j])) {
                                    rowList.get(i)[j].isChecked=true;
                                } else {
                                    rowList.get(i)[j].isChecked=false;
                                }
                                sameDayPhotos.get(lastDate).photos.add(rowList.get(i)[j]);
                                sameDayPhotos.get(lastDate).photoIds.add(i * columnCount + j);
                            }
                        }


                    } else {
                        // Continuation rows of a day follow the same checked-state rule, and their
                        // cells join the group of the last header row seen.
                        for (int j=0; j < columnCount; j++) {
                            if (rowList.get(i)[j] != null) {
                                if(helper != null && helper.getIndexList().contains(i * columnCount + j)
                                        || CommonAdapterManager.getInstance().isEnabled() && isPhotoChecked(rowList.get(i)[j])) {
                                    rowList.get(i)[j].isChecked=true;
                                } else {
                                    rowList.get(i)[j].isChecked=false;
                                }
                                sameDayPhotos.get(lastDate).photos.add(rowList.get(i)[j]);
                                sameDayPhotos.get(lastDate).photoIds.add(i * columnCount + j);
                            }
                        }
                    }
                }
            }
        }
        return rowList;
    }

    /**
     * Decides whether the item at currentIndex starts a new day against the item at firstIndex,
     * using shoot or upload times multiplied by 1000 into milliseconds. It is true when the days
     * differ per DateUtil.isSameDay and the current date is positive, or when the current date is
     * 0 and the other is not; two zero dates stay in one group. A null item on either side also
     * starts a new group.
     */
    private boolean isNewGroup(List<PhotoCacheData> cacheDatas, int currentIndex, int firstIndex, boolean withShootTime) {
        PhotoCacheData currentItem = cacheDatas.get(currentIndex);
        PhotoCacheData firstItem = cacheDatas.get(firstIndex);
        if(currentItem != null && firstItem != null) {
            long currentDate, firstDate;
            if(withShootTime) {
                currentDate = currentItem.shoottime * 1000;
                firstDate = firstItem.shoottime * 1000;
            } else {
                currentDate = currentItem.uploadtime * 1000;
                firstDate = firstItem.uploadtime * 1000;
            }
            return (!DateUtil.isSameDay(currentDate, firstDate) && currentDate > 0) ||
                    (currentDate == 0 && firstDate > 0);
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentingViewHolder holder;
        if (convertView == null) {
            convertView = helper.getLayoutInflater().inflate(R.layout.uv, null);

            holder = new ParentingViewHolder();
            if(holder.photoViews == null) {
                holder.photoViews = new FeedImageView[columnCount];
            }
            if(holder.checkIcons == null) {
                holder.checkIcons = new ImageView[columnCount];
            }
            if(holder.playIcons == null) {
                holder.playIcons = new ImageView[columnCount];
            }
            if(holder.durationTexts == null) {
                holder.durationTexts = new TextView[columnCount];
            }
            if(holder.videoIcons == null) {
                holder.videoIcons = new ImageView[columnCount];
            }
            initViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentingViewHolder) convertView.getTag();
        }
        // On OutOfMemoryError the error is logged with the position and the row view is returned
        // with whatever binding finished.
        try {//此句可能引发OOM,捕捉后防止程序直接崩溃
            bindViewHolder(holder, convertView, position);
        } catch (OutOfMemoryError e) {
            FLog.warn(TAG5, e.toString() + " position= "+ position);
        }
        return convertView;
    }

    /**
     * True only when this row and the one above have first cells whose shoot times fall in
     * TimeLines that are equal; position 0, empty rows and a first cell with no matching timeline
     * give false. bindViewHolder uses it so a timeline label shows once, on the first header row
     * within that timeline.
     */
    protected boolean isSameTimeLine(int position) {
        if(position <= 0) {
            return false;
        }
        PhotoCacheData[] photoCacheDatas = (PhotoCacheData[]) getItem(position);
        PhotoCacheData[] beforePhotoCacheDatas = (PhotoCacheData[]) getItem(position - 1);
        if(photoCacheDatas == null || photoCacheDatas.length <= 0
                || beforePhotoCacheDatas == null || beforePhotoCacheDatas.length <= 0) {
            return false;
        }

        TimeLine timeLine1, timeLine2;
        timeLine1 = findTimeLine(photoCacheDatas[0]);
        timeLine2 = findTimeLine(beforePhotoCacheDatas[0]);

        return timeLine1 != null && timeLine1.equals(timeLine2);
    }

    /**
     * Draws one row: the day header when the first cell is a header, then each of the columnCount
     * cells, then in edit mode the select-all controls for the row's day group.
     */
    private void bindViewHolder(ParentingViewHolder holder, View convertView, int position) {
        ArrayList<ImageView> animViews = new ArrayList<ImageView>();
        if (getItem(position) == null) {
            return;
        }
        PhotoCacheData[] photoRow = (PhotoCacheData[]) getItem(position);
        if (photoRow == null || photoRow.length == 0) {
            return;
        }
        if (photoRow[0] != null && photoRow[0].timevisible) {
            holder.headerContainer2.setVisibility(View.VISIBLE);
            // shoottime is multiplied by 1000 for Calendar; a result of 0 or less takes the
            // undated header path.
            long timeValue = photoRow[0].shoottime * 1000;
            if (timeValue > 0) {//有shoottime
                holder.todayHeader.setVisibility(View.GONE);
                holder.noDateContainer.setVisibility(View.GONE);
                TimeLine timeLine = findTimeLine(photoRow[0]);
                if (!isSameTimeLine(position)) {
                    if (timeLine != null) {
                        holder.timeLineContainer.setVisibility(View.VISIBLE);
                        holder.ageSpanText.setText(timeLine.getAgeLabel());
                    } else {
                        holder.timeLineContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.timeLineContainer.setVisibility(View.GONE);
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeValue);

                holder.selectContainer.setVisibility(View.VISIBLE);
                if (editMode) {
                    holder.selectButton.setVisibility(View.VISIBLE);
                } else {
                    holder.selectButton.setVisibility(View.GONE);
                }
                // Calendar.MONTH counts from 0, hence the + 1 before the date text is built.
                holder.dateView.setText(QZoneAlbumUtil.buildDateSpannable(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,calendar.get((calendar.DAY_OF_MONTH))));

                // The age badge shows only for days 1 to 365; getDaysSinceBirth returns 0 when no
                // birth date is known, which hides it.
                int ageDays = getDaysSinceBirth(calendar);
                if (ageDays > 0 && ageDays <= 365) {
                    holder.ageDaysText.setText(ageDays + "天" );
                    holder.ageDaysText.setVisibility(View.VISIBLE);
                } else {
                    holder.ageDaysText.setVisibility(View.GONE);
                }

               //显示当时的 热点事件
                TimeEvent todayEvent = findTimeEvent(timeValue);
                if (todayEvent != null && !TextUtils.isEmpty(todayEvent.title)
                        && !editMode && pendingRefresh) {
                    holder.eventText.setRichText(todayEvent.title);
                    holder.eventText.setVisibility(View.VISIBLE);
                } else {
                    holder.eventText.setVisibility(View.GONE);
                }

            } else {//无shoottime
                // Undated header: the today header appears only on the very first row in edit
                // mode, and the no-date bar with its upload date only in edit mode.
                if(position == 0 && editMode) {
                    holder.todayHeader.setVisibility(View.VISIBLE);
                } else {
                    holder.todayHeader.setVisibility(View.GONE);
                }

                if (editMode) {
                    holder.noDateContainer.setVisibility(View.VISIBLE);
                    holder.uploadDateText.setText(getUploadDateText(photoRow[0]));
                } else {
                    holder.noDateContainer.setVisibility(View.GONE);
                }
                if (!pendingRefresh) {
                    holder.checkAllText.setVisibility(View.INVISIBLE);
                    holder.selectHint.setVisibility(View.INVISIBLE);
                } else {
                    holder.checkAllText.setVisibility(View.VISIBLE);
                }
                holder.timeLineContainer.setVisibility(View.GONE);
                holder.selectContainer.setVisibility(View.GONE);
                holder.eventText.setVisibility(View.GONE);
            }

        } else {
            holder.headerContainer2.setVisibility(View.GONE);
        }


        // getSameDayPhoto returns the day group only for header rows; for any other row it returns
        // a new empty group, which the listeners and select-all status below then receive.
        SameDayPhoto sameDayPhoto = getSameDayPhoto(photoRow[0]);
        int startPosition = 0;
        //向上找到当天的首行，用于计算 contentDescription 中的照片序号
        if(FeedEnv.isAccessibilityEnabled()){
            int i=position;
            for(;i>=0;i--){
                PhotoCacheData[] data = (PhotoCacheData[])getItem(i);
                if(data != null && data.length > 0 && data[0] != null && data[0].timevisible){
                    break;
                }
            }
            startPosition = i * columnCount;
        }
        for(int j = 0; j < columnCount; j++) {
            int index = position * columnCount + j;
            // The tag holds the cell's flat index, the same numbering groupIntoRows and the click
            // listeners use.
            holder.photoViews[j].setTag(position * columnCount + j);
            PhotoCacheData data = photoRow.length > j ? photoRow[j] : null;
            if (data == null) {
                holder.photoViews[j].setVisibility(View.GONE);
                holder.checkIcons[j].setVisibility(View.GONE);
                holder.durationTexts[j].setVisibility(View.GONE);
                holder.videoIcons[j].setVisibility(View.GONE);
                holder.playIcons[j].setVisibility(View.GONE);
            } else {
                // Type 2 sets image type 1 and any other type sets 0; video cells reset it to 0
                // below.
                if (data.type == 2) {
                    holder.photoViews[j].setImageType(1);
                } else {
                    holder.photoViews[j].setImageType(0);
                }

                animViews.add(holder.checkIcons[j]);
                holder.photoViews[j].setVisibility(View.VISIBLE);
                // Clearing the drawable and setting the placeholder background first keeps a
                // recycled view from showing the previous row's image while the new one loads.
                holder.photoViews[j].setImageDrawable(null);
                holder.photoViews[j].setBackgroundResource(R.drawable.bdg);
                holder.photoViews[j].setAsyncClipSize(ParentingPhotoListAdapter.this.itemWidth, itemHeight);
                //设置itemView的 contentDescription,为屏幕报读软件提供字符串.
                if(FeedEnv.isAccessibilityEnabled()){
                    holder.photoViews[j].setContentDescription("照片" + (index-startPosition+1)+", "+
                            DateUtil.formatRelativeTimeNow(photoRow[0].shoottime*1000));
                }

                // Video cells load the firstPicUrl of videodata; the duration, video and play
                // overlays show only while helper.isShowing() is false.
                if( data.isVideo()) {
                    holder.photoViews[j].setImageType(0);
                    holder.photoViews[j].setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.photoViews[j].setAsyncImage(data.videodata != null ? data.videodata.firstPicUrl.url : null);
                    holder.durationTexts[j].setText(data.videodata != null ? VideoInfo.formatVideoTime(data.videodata.videoTime) : "");
                    if(!helper.isShowing()) {
                        holder.durationTexts[j].setVisibility(View.VISIBLE);
                        holder.videoIcons[j].setVisibility(View.VISIBLE);
                        holder.playIcons[j].setVisibility(View.VISIBLE);
                    } else {
                        holder.durationTexts[j].setVisibility(View.GONE);
                        holder.videoIcons[j].setVisibility(View.GONE);
                        holder.playIcons[j].setVisibility(View.GONE);
                    }
                } else {
                    PictureUrl smallPicUrl = data.picItem != null ? data.picItem.currentUrl : null;
                    holder.photoViews[j].setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.durationTexts[j].setVisibility(View.GONE);
                    holder.videoIcons[j].setVisibility(View.GONE);

                    if(smallPicUrl != null) {
                        // A nonzero pivot on either axis crops the image around that pivot to
                        // itemWidth by itemHeight; otherwise the processor is cleared so a
                        // recycled view does not keep one set for an earlier cell.
                        if(data.picItem.pivotXRate != 0 || data.picItem.pivotYRate != 0) {
                            holder.photoViews[j].setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(
                                    ParentingPhotoListAdapter.this.itemWidth, itemHeight,
                                    data.picItem.pivotXRate, data.picItem.pivotYRate));
                        } else {
                            holder.photoViews[j].setAsyncImageProcessor((com.syteria.component.cache.image.ImageProcessor) null);
                        }
                        holder.photoViews[j].setAsyncImage(smallPicUrl.url);
                    } else {
                        holder.photoViews[j].setImageDrawable(null);
                    }
                }
                // In edit mode a click goes to a listener built per photo with its flat index and
                // day group, except while the helper is loading, when the shared
                // photoClickListener is used; lloc is set to an empty string first so that
                // listener never gets null.
                if(editMode) {
                    //被选中
                    holder.checkIcons[j].setVisibility(data.isChecked ? View.VISIBLE : View.GONE);
                    //设置 photoView的点击事件
                    holder.photoViews[j].setClickable(false);
                    if(data.lloc == null) {
                        data.lloc = "";
                    }
                    if(helper.isLoading()) {
                        holder.photoViews[j].setOnClickListener(photoClickListener);
                        holder.photoViews[j].setClickable(true);
                    } else {
                        holder.photoViews[j].setOnClickListener(helper.createPhotoClickListener(position * columnCount + j, data.fakeType, data.lloc, data,sameDayPhoto));
                    }
                } else {
                    // Outside edit mode every cell shares photoClickListener and no check marks
                    // show.
                    holder.photoViews[j].setOnClickListener(photoClickListener);
                    holder.photoViews[j].setClickable(true);
                    holder.checkIcons[j].setVisibility(View.GONE);
                }
            }
        }

        // In edit mode the first cell's allSelectedStatus, read after updateSelectAllStatus runs
        // for the day group, drives the select-all icon, the button's selected state and its 选择 or
        // 取消选择 label.
        if(photoRow != null && photoRow[0] != null) {
            if(helper != null && editMode) {
                updateSelectAllStatus(sameDayPhoto);
                if(photoRow[0].allSelectedStatus == true) {
                    holder.selectAllIcon.setSelected(true);
                    holder.selectButton.setSelected(true);
                    holder.selectButton.setText("取消选择");
                } else {
                    holder.selectAllIcon.setSelected(false);
                    holder.selectButton.setSelected(false);
                    holder.selectButton.setText("选择");
                }
                holder.checkAllText.setOnClickListener(helper.createPhotoArrayClickListener(photoRow, sameDayPhoto));
                holder.selectAllIcon.setOnClickListener(helper.createSameDayClickListener(sameDayPhoto));
                // selectHint gets a listener built with a null group, unlike the select-all icon
                // and the select button.
                holder.selectHint.setOnClickListener(helper.createSameDayClickListener(null));
                holder.selectButton.setOnClickListener(helper.createSameDayClickListener(sameDayPhoto));
                // Outside delete mode the check-all text and hint are hidden, and while the helper
                // is loading the select-all icon and button are hidden as well.
                if(!helper.isDeleteMode()) {
                    holder.checkAllText.setVisibility(View.INVISIBLE);
                    holder.selectHint.setVisibility(View.INVISIBLE);
                    if (helper.isLoading()) {
                        holder.selectAllIcon.setVisibility(View.GONE);
                        holder.selectButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected SameDayPhoto getSameDayPhoto(PhotoCacheData cacheData) {
        SameDayPhoto sameDayPhoto = new SameDayPhoto();
        if(cacheData != null && cacheData.timevisible) {
            long lastDate;
            if(cacheData.shoottime > 0) {
                lastDate = cacheData.shoottime;
            } else {
                lastDate = cacheData.uploadtime;
            }
            sameDayPhoto = sameDayPhotos.get(lastDate);
        }
        return sameDayPhoto;
    }

    /**
     * Counts the day of life a photo falls on, from the album's birthDateTime; returns 0 when
     * there is no album data, no positive birth time, a null calendar on either side, or a photo
     * more than a second before birth.
     */
    protected int getDaysSinceBirth(Calendar calendar) {
        AlbumCacheData albumCacheData = photoListHelper.getAlbumCacheData();
        if(albumCacheData == null || albumCacheData.birthDateTime <= 0) {
            return 0;
        }
        Calendar birsday = QZoneAlbumUtil.convertBirthTimeToCalendar(albumCacheData.birthDateTime);
        if(birsday == null || calendar == null) {
            return 0;
        }
        // One second is added before dividing by a day's milliseconds and rounding up, so a photo
        // at the birth moment is day 1, and one 36 hours later gives about 1.50001 days, rounded
        // up to day 2. A photo up to one second before birth still counts as day 1.
        double days = (calendar.getTimeInMillis() - birsday.getTimeInMillis() + 1000) / (24 * 3600.0 * 1000);
        if(days < 0.0){
            return 0;
        }
        days = Math.ceil(days);

        return days > 0 ? (int)days : 0;
    }

    /**
     * Scans the album's parentingData.timeLineList in order and returns the first TimeLine whose
     * startTime to endTime range, both ends included, holds the photo's shoottime; missing album
     * data, parenting data or list are logged and give null, as does a null photo.
     */
    protected TimeLine findTimeLine(PhotoCacheData cacheData) {
        AlbumCacheData albumCacheData = photoListHelper.getAlbumCacheData();
        TimeLine timeLine = null;
        if(albumCacheData == null) {
            FLog.info(TAG5, "albumCacheData");
        } else {
            if(albumCacheData.parentingData != null) {
                List<TimeLine> timeLineList = albumCacheData.parentingData.timeLineList;
                if(timeLineList != null) {
                    int size = timeLineList.size();
                    for(int i = 0; i < size; i++) {
                        timeLine = timeLineList.get(i);
                        if(cacheData != null && timeLine != null
                                && cacheData.shoottime >= timeLine.startTime
                                && cacheData.shoottime <= timeLine.endTime) {
                            return timeLine;
                        }
                    }
                } else {
                    FLog.info(TAG5, "timeLineList is null");
                }
            } else {
                FLog.info(TAG5, "the albumCacheData  parentData is null");
            }
        }

        return null;
    }

    /**
     * Builds a hint of the form 可能拍摄于Y年M月D日 from uploadtime multiplied by 1000, with a trailing ？
     * when pendingRefresh is set; null data or an uploadtime of 0 or less gives an empty string.
     */
    protected String getUploadDateText(PhotoCacheData cacheData) {
        String str = "";
        if(cacheData != null && cacheData.uploadtime > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(cacheData.uploadtime * 1000);

            if(calendar != null) {
                str += "可能拍摄于" + calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
            }
            if(pendingRefresh) {
                str += "？";
            }
        }
        return str;
    }

    /**
     * Returns the first event in the album's timeEventData whose time, parsed by
     * parseTimeToMillis, falls on the same day as date, which callers pass in milliseconds;
     * returns null when there is no album data, no event list or no match.
     */
    protected TimeEvent findTimeEvent(long date) {
        AlbumCacheData albumCacheData = photoListHelper.getAlbumCacheData();
        if(albumCacheData == null) {
            return null;
        }
        if (albumCacheData.timeEventData != null){
            ArrayList<TimeEvent> timeEvents = albumCacheData.timeEventData;
            TimeEvent timeEv;
            int size=timeEvents.size();
            for (int i =0;i< size; i++){
                timeEv = timeEvents.get(i);
                if (timeEv!=null && DateUtil.isSameDay(QZoneAlbumUtil.parseTimeToMillis(timeEv.time),date)){
                    return timeEv;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the header views of an inflated row by ID, then the per-column photo, check, video,
     * duration and play views; getView calls it once per new row view, after the holder's arrays
     * exist.
     */
    private void initViews(ParentingViewHolder holder, View convertView) {
        holder.headerContainer2 = (ViewGroup) convertView.findViewById(R.id.lub);
        holder.todayHeader = (LinearLayout) convertView.findViewById(R.id.ltx);
        holder.dateIcon = (ImageView)convertView.findViewById(R.id.ksd);
        holder.selectHint = (SafeTextView)convertView.findViewById(R.id.lty);
        holder.noDateContainer = (LinearLayout) convertView.findViewById(R.id.ltz);
        holder.selectAllIcon = (ImageView) convertView.findViewById(R.id.ltw);
        holder.uploadDateText = (SafeTextView) convertView.findViewById(R.id.ltq);
        holder.checkAllText =  (SafeTextView) convertView.findViewById(R.id.lts);
        holder.timeLineContainer = (LinearLayout) convertView.findViewById(R.id.luc);
        holder.ageSpanText = (SafeTextView) convertView.findViewById(R.id.lud);
        holder.selectContainer = (RelativeLayout) convertView.findViewById(R.id.lue);

        holder.selectButton = (Button) convertView.findViewById(R.id.lu1);
        holder.dateView = (FeedDate) convertView.findViewById(R.id.luf);
        holder.ageDaysText = (SafeTextView) convertView.findViewById(R.id.lug);
        holder.dateView.setShowYear(false);
        holder.eventText = (CellTextView) convertView.findViewById(R.id.luh);

        // The view R.id.ly is hidden for any column count other than 4.
        if(columnCount != 4) {
            (convertView.findViewById(R.id.ly)).setVisibility(View.GONE);
        }

        // Each ID array must hold at least columnCount entries; every photo view gets the fixed
        // itemWidth by itemHeight size and async load priority.
        for(int j = 0; j < columnCount; j ++) {
            holder.photoViews[j] = (FeedImageView)convertView.findViewById(photoViewIds[j]);
            holder.checkIcons[j] = (ImageView) convertView.findViewById(checkIconIds[j]);
            holder.videoIcons[j] = (ImageView) convertView.findViewById(videoIconIds[j]);
            holder.durationTexts[j] = (TextView) convertView.findViewById(durationTextIds[j]);
            holder.playIcons[j] = (ImageView) convertView.findViewById(playIconIds[j]);

            ViewGroup.LayoutParams params = holder.photoViews[j].getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            holder.photoViews[j].setLayoutParams(params);

            holder.photoViews[j].setAsyncPriority(true);
        }
    }

    /**
     * Row holder that adds the day-header views (today header, no-date bar, timeline label, age
     * text, event text, select controls) to those of QZPhotoHolder.
     */
    class ParentingViewHolder extends QZPhotoHolder {
        ViewGroup headerContainer2;
        LinearLayout todayHeader;
        ImageView dateIcon;

        SafeTextView selectHint;
        LinearLayout noDateContainer;
        ImageView selectAllIcon;
        SafeTextView uploadDateText;
        SafeTextView checkAllText;

        LinearLayout timeLineContainer;
        SafeTextView ageSpanText;
        SafeTextView ageDaysText;
        CellTextView eventText;

        ParentingViewHolder() {
            super();
            // As in the adapter constructor, the flag only makes MobileQQ.class load.
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
