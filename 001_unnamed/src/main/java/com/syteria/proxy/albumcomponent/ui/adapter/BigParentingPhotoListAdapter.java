/*
 * Groups a parenting album's photos into one-photo rows and binds each row to a full-width list
 * item. A date header, age label, day count and event title appear only on the first photo of a
 * day. groupIntoRows sorts the photos and sets timevisible and descvisible on each one, and builds
 * rowList. getView and bindRowData then read those flags and rows through getItem. itemWidth,
 * itemHeight and screenHeight are shared fields. Each bound photo rewrites itemHeight from its
 * picture's aspect ratio, so a row whose picture has no usable size keeps the height left by the
 * last bound row.
 */
package com.syteria.proxy.albumcomponent.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.view.PictureViewerImageProcessor;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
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
import com.tencent.component.media.image.processor.MergeProcessor;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.BigParentingPhotoRecycler;
import com.syteria.R;

public class BigParentingPhotoListAdapter extends ParentingPhotoListAdapter {
    private static final String TAG6 = "BigParentingPhotoListAdapter";

    /**
     * initScreenSizes runs after super(...) because it reads this.helper's resources. It sets the
     * single-column layout that groupIntoRows and bindRowData depend on.
     */
    public BigParentingPhotoListAdapter(PhotoListHelper photoListHelper, View.OnClickListener photoClickListener) {
        super(photoListHelper, photoClickListener);
        // This only touches MobileQQ's class name when the static flag is set. It has no other
        // effect on the adapter.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        initScreenSizes();
    }

    @Override
    public void bindRecyclerListener(PhotoListHelper photoListHelper) {
        // The recycler listener is registered only when the helper already has its list view;
        // otherwise nothing is attached. BigParentingPhotoRecycler receives this adapter.
        if (photoListHelper.getPullListView() != null) {
            FLog.debug("BigParentingPhotoListAdapter", "setRecyclerListener");
            photoListHelper.getPullListView().setRecyclerListener(new BigParentingPhotoRecycler(this));
        }
    }

    private void initScreenSizes() {
        // One column means every row array holds a single photo. Because of that, position *
        // columnCount equals position throughout bindRowData.
        this.columnCount = 1;
        this.screenWidth = this.helper.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = this.helper.getResources().getDisplayMetrics().heightPixels;
        this.itemWidth = this.screenWidth;
        // 640 px is only the starting height. bindRowData overwrites itemHeight for each picture
        // that has a positive width and height.
        this.itemHeight = 640;
    }

    @Override
    public List<PhotoCacheData[]> groupIntoRows(List<PhotoCacheData> originList) {
        // rowList is replaced on every call, so rows from an earlier grouping never survive. On
        // empty input photoList and noShootTimePhotos keep their previous contents.
        this.rowList = new ArrayList<>();
        PhotoCacheData[] row = new PhotoCacheData[this.columnCount];
        if (originList == null || originList.size() == 0) {
            return this.rowList;
        }
        List<PhotoCacheData> pList = originList;
        // Null entries are dropped. Photos with a shoot time of zero or less go to
        // noShootTimePhotos, which is sorted here but never placed in any row.
        this.noShootTimePhotos = new ArrayList<>();
        this.photoList = new ArrayList<>();
        for (int i = 0; i < pList.size(); i++) {
            PhotoCacheData data = pList.get(i);
            if (data != null) {
                if (data.shoottime > 0) {
                    this.photoList.add(data);
                } else {
                    this.noShootTimePhotos.add(data);
                }
            }
        }
        Collections.sort(this.noShootTimePhotos, QZoneAlbumUtil.createDefaultPhotoComparator());
        Collections.sort(this.photoList, QZoneAlbumUtil.getPhotoComparator(8));
        pList = this.photoList;
        // When no photo has a shoot time, one row of nulls is returned. bindRowData treats a null
        // row[0] by hiding the header, text, praise, comment and image views.
        if (this.photoList.size() == 0) {
            this.rowList.add(row);
            return this.rowList;
        }
        int cc = 0;
        for (int i2 = 0; i2 < pList.size(); i2++) {
            PhotoCacheData data2 = pList.get(i2);
            // The first photo, and each photo for which isSameLocation with the previous list
            // entry is false, is processed. A photo at the same location as its predecessor gets
            // no row and keeps its old flags.
            if (i2 <= 0 || !isSameLocation(data2, pList.get(i2 - 1))) {
                // When the common adapter manager is enabled, each processed photo's sorted index
                // is stored in index. The title takes the location of the photo whose index equals
                // the helper's count.
                if (CommonAdapterManager.getInstance().isEnabled()) {
                    if (i2 == this.helper.getCount()) {
                        this.helper.setTitle(data2.lloc);
                    }
                    data2.index = i2;
                }
                // Both flags are cleared first so that values from an earlier grouping of the same
                // objects do not leak through. Only the branches below turn them back on.
                if (data2 != null) {
                    data2.descvisible = false;
                    data2.timevisible = false;
                }
                if (data2 != null && data2.shoottime > 0) {
                    // The first placed photo always opens a day, so it shows both the date header
                    // and its description. It also seeds lastDescription for later comparisons.
                    if (cc == 0 && this.rowList.size() == 0) {
                        if (data2 != null) {
                            data2.timevisible = true;
                            data2.descvisible = true;
                            this.lastDescription = data2.desc;
                        }
                        row[cc] = data2;
                        cc++;
                    } else {
                        // With the single column set in initScreenSizes, cc is 1 after any
                        // placement, so this test passes. The finished row is pushed, and data2
                        // starts a fresh row.
                        if (cc % this.columnCount == 0) {
                            this.rowList.add(row);
                            row = new PhotoCacheData[this.columnCount];
                            cc = 0;
                        }
                        // The comparison is with the previous list entry, i2 - 1, even when that
                        // entry was skipped for sharing a location. Example: A and C are shot on
                        // day 1 and B on day 2. A gets a row. B starts a new day and shows the
                        // header. C is compared with B, so it also gets a header.
                        if (isNewGroup(pList, i2, i2 - 1, true)) {
                            if (data2 != null) {
                                data2.timevisible = true;
                                data2.descvisible = true;
                                this.lastDescription = data2.desc;
                            }
                            // The row was just recreated above, so row[0] is null here and nothing
                            // extra is pushed. The photo goes into a new row with cc = 1.
                            if (!(row == null || (row[0] == null))) {
                                this.rowList.add(row);
                            }
                            row = new PhotoCacheData[this.columnCount];
                            row[0] = data2;
                            cc = 1;
                        } else {
                            // On the same day the description is shown only when it differs from
                            // the last shown one. Example: three photos with desc "a", "a", "b"
                            // show it on the first and third only.
                            if (!(data2 == null || data2.desc.equals(this.lastDescription))) {
                                data2.descvisible = true;
                                this.lastDescription = data2.desc;
                            }
                            row[cc] = data2;
                            cc++;
                        }
                    }
                }
            }
        }
        // The last row is pushed only if it holds a photo. Trailing empty rows never reach the
        // list.
        if (!(row == null || (row[0] == null))) {
            this.rowList.add(row);
        }
        return this.rowList;
    }

    // True when the photo at i1 starts a new day compared with the photo at i2.
    private boolean isNewGroup(List<PhotoCacheData> pList, int i1, int i2, boolean isByShootTime) {
        long time2;
        PhotoCacheData data1 = pList.get(i1);
        PhotoCacheData data2 = pList.get(i2);
        // A null on either side counts as a new group, so the caller shows a header.
        if (data1 == null || data2 == null) {
            return true;
        }
        long time1;
        if (isByShootTime) {
            // Times are stored in seconds and converted to milliseconds for DateUtil.isSameDay.
            // Multiplying by 1000L does the multiplication in long.
            time1 = data1.shoottime * 1000L;
            time2 = data2.shoottime * 1000L;
        } else {
            time1 = data1.uploadtime * 1000L;
            time2 = data2.uploadtime * 1000L;
        }
        // The first part needs time1 > 0. A missing time on the current photo therefore only
        // starts a group when the previous photo has one: time1 = 0 with time2 = 5 gives true, and
        // 0 with 0 gives false.
        boolean isNewGroup = !DateUtil.isSameDay(time1, time2) && 0 < time1;
        if (isNewGroup || (time1 == 0 && 0 < time2)) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QZParentingBigPhotoHolder holder;
        // A new item view is inflated once, and its views are looked up once into a holder stored
        // as the tag. Recycled views reuse that holder.
        if (convertView == null) {
            convertView = this.helper.getLayoutInflater().inflate(R.layout.qz_listitem_parenting_bigphoto_photo, null);
            holder = new QZParentingBigPhotoHolder();
            findHolderViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (QZParentingBigPhotoHolder) convertView.getTag();
        }
        // An OutOfMemoryError while binding is logged with the position and swallowed. The view is
        // returned even if it is only partly bound.
        try {
            bindRowData(holder, convertView, position);
        } catch (OutOfMemoryError e) {
            FLog.warn("BigParentingPhotoListAdapter", e.toString() + " position= " + position);
        }
        return convertView;
    }

    private void findHolderViews(QZParentingBigPhotoHolder holder, View convertView) {
        holder.headContainer = (ViewGroup) convertView.findViewById(R.id.qz_parenting_photo_head);
        holder.ageSpanLayout = (LinearLayout) convertView.findViewById(R.id.qz_parenting_photo_age_span_layout);
        holder.ageSpanText = (SafeTextView) convertView.findViewById(R.id.qz_parenting_photo_age_span_text);
        holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.qz_parenting_photo_time_layout);
        holder.feedDate = (FeedDate) convertView.findViewById(R.id.qz_parenting_photo_date);
        holder.feedDate.setFormatEnabled(false);
        holder.daysText = (SafeTextView) convertView.findViewById(R.id.qz_parenting_photo_days_text);
        holder.eventText = (CellTextView) convertView.findViewById(R.id.qz_parenting_photo_event_text);
        holder.photoImage = (FeedImageView) convertView.findViewById(R.id.qz_photo_imageview);
        holder.photoImage.setAsyncPriority(true);
        holder.photoText = (CellTextView) convertView.findViewById(R.id.qz_photo_text);
        holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.qz_photo_op_active_praise_layout);
        holder.praiseImage = convertView.findViewById(R.id.qz_photo_active_praise_image);
        holder.praiseText = (TextView) convertView.findViewById(R.id.qz_photo_active_praise_text);
        holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.qz_photo_op_active_comment_layout);
        holder.commentImage = convertView.findViewById(R.id.qz_photo_active_comment_image);
        holder.commentText = (TextView) convertView.findViewById(R.id.qz_photo_active_comment_text);
        holder.gifIcon = (ImageView) convertView.findViewById(R.id.qz_photo_gif_icon);
        holder.longIcon = (ImageView) convertView.findViewById(R.id.qz_photo_long_icon);
        holder.durationText = (TextView) convertView.findViewById(R.id.qz_photo_duration);
    }

    private void bindRowData(QZParentingBigPhotoHolder holder, View convertView, int position) {
        // getItem(position) is expected to yield a PhotoCacheData[] row from groupIntoRows. A null
        // or empty row leaves the recycled view as it was.
        if (getItem(position) != null) {
            PhotoCacheData[] row = ((PhotoCacheData[]) getItem(position));
            if (row != null && row.length != 0) {
                PhotoCacheData item;
                // Rows that do not start a day hide all header views and the description. The
                // description may be shown again below if descvisible is set.
                if (row[0] == null || !row[0].timevisible) {
                    holder.ageSpanLayout.setVisibility(View.GONE);
                    holder.timeLayout.setVisibility(View.GONE);
                    holder.eventText.setVisibility(View.GONE);
                    holder.photoText.setVisibility(View.GONE);
                } else {
                    long shootTime = row[0].shoottime * 1000L;
                    if (0 < shootTime) {
                        TimeLine timeLine = findTimeLine(row[0]);
                        // isSameTimeLine hides the age label when this position shares a time line
                        // with the row before. The label then appears once per time line, and only
                        // when findTimeLine found one.
                        if (isSameTimeLine(position)) {
                            holder.ageSpanLayout.setVisibility(View.GONE);
                        } else if (timeLine != null) {
                            holder.ageSpanLayout.setVisibility(View.VISIBLE);
                            holder.ageSpanText.setText(timeLine.getAgeLabel());
                        } else {
                            holder.ageSpanLayout.setVisibility(View.GONE);
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(shootTime);
                        holder.timeLayout.setVisibility(View.VISIBLE);
                        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                        // zero-based, so 1 is added.
                        holder.feedDate.setText(QZoneAlbumUtil.buildDateSpannable(calendar.get(1), calendar.get(2) + 1, calendar.get(5)));
                        int days = getDaysSinceBirth(calendar);
                        // The day count is shown only from 1 through 365. A photo 400 days after
                        // birth, or one taken before birth, shows no count.
                        if (days > 0 && days <= 365) {
                            holder.daysText.setText(days + "天");
                            holder.daysText.setVisibility(View.VISIBLE);
                        } else {
                            holder.daysText.setVisibility(View.GONE);
                        }
                        TimeEvent timeEvent = findTimeEvent(shootTime);
                        if (timeEvent == null || TextUtils.isEmpty(timeEvent.title)) {
                            holder.eventText.setVisibility(View.GONE);
                        } else {
                            holder.eventText.setRichText(timeEvent.title);
                            holder.eventText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The description sits flush under the date header (top margin 0). With no header
                // above it, it gets a 12 dp top margin.
                if (row[0] != null && row[0].descvisible && !TextUtils.isEmpty(row[0].desc)) {
                    holder.photoText.setRichText(row[0].desc);
                    holder.photoText.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.photoText.getLayoutParams();
                    if (row[0].timevisible) {
                        layoutParams.topMargin = 0;
                    } else {
                        layoutParams.topMargin = AlbumEnv.getInstance().dp2px(12.0f);
                    }
                    holder.photoText.setLayoutParams(layoutParams);
                } else {
                    holder.photoText.setVisibility(View.GONE);
                }
                // The description becomes clickable only outside edit mode, with pendingRefresh
                // set and a helper present. The listener is built for this row's photo.
                if (!this.editMode && this.pendingRefresh && this.helper != null && row != null && row[0] != null) {
                    holder.photoText.setClickable(true);
                    holder.photoText.setOnClickListener(this.helper.createPhotoCacheClickListener(row[0]));
                }
                if (!(row[0] == null || !row[0].timevisible || this.helper == null)) {
                    LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) holder.timeLayout.getLayoutParams();
                    // When a description follows the header, the header gets 12/5 dp margins and
                    // the text 0/11 dp. Otherwise the header alone gets 12/11 dp.
                    if (row[0].descvisible && !TextUtils.isEmpty(row[0].desc)) {
                        LinearLayout.LayoutParams timeParams2 = (LinearLayout.LayoutParams) holder.timeLayout.getLayoutParams();
                        timeParams2.topMargin = AlbumEnv.getInstance().dp2px(12.0f);
                        timeParams2.bottomMargin = AlbumEnv.getInstance().dp2px(5.0f);
                        holder.timeLayout.setLayoutParams(timeParams2);
                        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) holder.photoText.getLayoutParams();
                        textParams.topMargin = 0;
                        textParams.bottomMargin = AlbumEnv.getInstance().dp2px(11.0f);
                        holder.photoText.setLayoutParams(textParams);
                    } else {
                        timeParams.topMargin = AlbumEnv.getInstance().dp2px(12.0f);
                        timeParams.bottomMargin = AlbumEnv.getInstance().dp2px(11.0f);
                        holder.timeLayout.setLayoutParams(timeParams);
                    }
                }
                // Praise and comment blocks appear only for positive counts. The praise icon is
                // selected when mylike is 1.
                if (row[0] == null || row[0].likenum <= 0) {
                    holder.praiseLayout.setVisibility(View.GONE);
                } else {
                    holder.praiseLayout.setVisibility(View.VISIBLE);
                    holder.praiseText.setText(row[0].likenum + "");
                    holder.praiseImage.setSelected(row[0].mylike == 1);
                }
                if (row[0] == null || row[0].cmtnum <= 0) {
                    holder.commentLayout.setVisibility(View.GONE);
                } else {
                    holder.commentLayout.setVisibility(View.VISIBLE);
                    holder.commentText.setText(row[0].cmtnum + "");
                }
                int groupStart = 0;
                // For accessibility the loop walks back to the nearest row whose photo shows a
                // header. Example: position 7 with the header at row 5 gives groupStart 5, so the
                // label reads photo 3. If no header is found, i ends at -1.
                if (FeedEnv.isAccessibilityEnabled()) {
                    int i = position;
                    while (0 <= i) {
                        PhotoCacheData[] rowData = ((PhotoCacheData[]) getItem(i));
                        if (rowData != null && rowData.length > 0 && rowData[0] != null && rowData[0].timevisible) {
                            break;
                        }
                        i--;
                    }
                    groupStart = this.columnCount * i;
                } else {
                    groupStart = 0;
                }
                // The flat photo index is stored as the image's tag. It equals the position
                // because each row holds one photo.
                int count = position * this.columnCount;
                holder.photoImage.setTag(Integer.valueOf(position * this.columnCount));
                if (row.length > 0) {
                    item = row[0];
                } else {
                    item = null;
                }
                if (item == null) {
                    holder.photoImage.setVisibility(View.GONE);
                } else {
                    // Type 2 items use image type 1, everything else 0. Both may be replaced by 2
                    // below for over-tall pictures.
                    if (item.type == 2) {
                        holder.photoImage.setImageType(1);
                    } else {
                        holder.photoImage.setImageType(0);
                    }
                    holder.photoImage.setVisibility(View.VISIBLE);
                    holder.photoImage.setImageDrawable(null);
                    // The drawable is cleared and a texture background set, so a recycled view
                    // does not show the previous photo while the new one loads.
                    holder.photoImage.setBackgroundResource(R.drawable.bg_texture);
                    holder.photoImage.setIconPosition(2);
                    if (FeedEnv.isAccessibilityEnabled()) {
                        holder.photoImage.setContentDescription("照片" + ((count - groupStart) + 1) + ", " + DateUtil.formatRelativeTimeNow(row[0].shoottime * 1000));
                    }
                    PictureUrl url = null;
                    if (item.picItem != null) {
                        // Videos load their large cover from videodata and show the two icons and
                        // the duration. Pictures load bigUrl and hide them. url stays null when
                        // picItem is null.
                        if (row[0].isVideo()) {
                            url = item.videodata != null ? item.videodata.bigUrl : null;
                            holder.gifIcon.setVisibility(View.VISIBLE);
                            holder.longIcon.setVisibility(View.VISIBLE);
                            holder.durationText.setVisibility(View.VISIBLE);
                            holder.durationText.setText(item.videodata != null ? VideoInfo.formatVideoTime(item.videodata.videoTime) : "");
                        } else {
                            url = item.picItem.bigUrl;
                            holder.gifIcon.setVisibility(View.GONE);
                            holder.longIcon.setVisibility(View.GONE);
                            holder.durationText.setVisibility(View.GONE);
                        }
                        // Height follows the picture's aspect ratio at full width. Example: width
                        // 1080 and a 800x600 picture give 1080 / 800 * 600 = 810.
                        if (!(url == null || url.width <= 0 || url.height <= 0)) {
                            this.itemHeight = (int) (((float) this.itemWidth) / url.width * url.height);
                        }
                        // Pictures taller than the screen are clamped to screenHeight and marked
                        // with image type 2 and icon position 6. Example: width 1080 with
                        // 1000x3000 gives 3240, which becomes 1920 on a 1920 px screen.
                        if (this.itemHeight > this.screenHeight) {
                            this.itemHeight = this.screenHeight;
                            holder.photoImage.setImageType(2);
                            holder.photoImage.setIconPosition(6);
                        }
                    }
                    ViewGroup.LayoutParams imageParams = holder.photoImage.getLayoutParams();
                    imageParams.width = this.itemWidth;
                    imageParams.height = this.itemHeight;
                    holder.photoImage.setLayoutParams(imageParams);
                    holder.photoImage.setAsyncClipSize(this.itemWidth, this.itemHeight);
                    if (FeedEnv.isAccessibilityEnabled()) {
                        // This replaces the description set above. The final label uses the upload
                        // time rather than the shoot time.
                        holder.photoImage.setContentDescription("照片" + ((count - groupStart) + 1) + ", " + DateUtil.formatRelativeTimeNow(row[0].uploadtime * 1000));
                    }
                    holder.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // url can only be non-null when picItem is non-null, so item.picItem is safe
                    // to read here.
                    if (url != null) {
                        // A pivot other than (0, 0) runs the viewer processor and then crops to
                        // the item size around that pivot.
                        if (!(item.picItem.pivotXRate == 0.0f && item.picItem.pivotYRate == 0.0f)) {
                            MergeProcessor processor = new MergeProcessor();
                            processor.addProcessor(new PictureViewerImageProcessor());
                            processor.addProcessor(new SpecifiedSizeCropByPivotProcessor(this.itemWidth, this.itemHeight, item.picItem.pivotXRate, item.picItem.pivotYRate));
                            holder.photoImage.setAsyncImageProcessor(processor);
                        } else {
                            // The processor is reset to null so a recycled view does not carry
                            // over one set by an earlier binding.
                            holder.photoImage.setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
                        }
                        holder.photoImage.setAsyncImage(url.url);
                    } else {
                        holder.photoImage.setImageDrawable(null);
                    }
                    // In edit mode the listener is built from the photo index and fakeType.
                    // Outside it, the same shared listener serves every row, and the index is on
                    // the tag set above.
                    if (this.editMode) {
                        holder.photoImage.setClickable(false);
                        holder.photoImage.setOnClickListener(this.helper.createClickListener(position * this.columnCount, item.fakeType));
                    } else {
                        holder.photoImage.setOnClickListener(this.photoClickListener);
                        holder.photoImage.setClickable(true);
                    }
                }
            }
        }
    }

    /**
     * This holder extends the big-photo holder with the day-header views: age label, date, day
     * count and event text. findHolderViews fills it.
     */
    public static class QZParentingBigPhotoHolder extends BigPhotoListAdapter.QZBigPhotoHolder {
        LinearLayout ageSpanLayout;
        CellTextView eventText;
        SafeTextView ageSpanText;
        FeedDate feedDate;
        LinearLayout timeLayout;
        SafeTextView daysText;

        public QZParentingBigPhotoHolder() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
