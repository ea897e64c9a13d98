/*
 * Lays out album photos as a grid inside a list view, where each list row is an array of up to
 * columnCount photos. groupIntoRows sorts the photos, drops consecutive ones that share a
 * location, and splits them into rows, starting a new row whenever the upload month changes. That
 * month's first photo is flagged to carry a date header. In edit mode it also builds
 * sameDayPhotos, which maps each header photo's upload time to its group and flattened grid
 * indexes. getView then reuses or inflates a row, caches its views in a QZPhotoHolder, and
 * bindHolder fills the header, cells, badges, click listeners and select-all button from rowList,
 * editMode and sameDayPhotos.
 */
package com.syteria.proxy.albumcomponent.ui.adapter;

import NS_MOBILE_MATERIAL.CustomAlbumItem;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;
import com.syteria.proxy.albumcomponent.ui.AlbumCacheDataUtil;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.widget.FeedImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.widget.AbsListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.PhotoHolderClickListener;
import unnamed.PhotoImageListener;
import unnamed.PhotoListRecycler;
import unnamed.PhotoUploadTimeComparator;

@SuppressWarnings("deprecation")
public class PhotoListAdapter extends BaseAdapter {

    private static final String TAG = "PhotoListAdapter";
    /**
     * Host that supplies resources, the inflater, the list view, loading/showing state and the
     * click listener factories. isPhotoChecked casts it to BasePhotoModelController.
     */
    protected PhotoListHelper helper;
    /**
     * When true, bindHolder shows check icons and the per-group select button, and groupIntoRows
     * fills sameDayPhotos.
     */
    protected boolean editMode;
    protected boolean compactMode;

    protected boolean pendingRefresh;//需要刷新

    protected int rowOffset;

    /**
     * Number of cells per row. computeItemSize drops it to 3 on narrow screens, and the holder
     * arrays are sized from it when a row is inflated, so it must be settled before getView runs.
     */
    public int columnCount = BasePhotoModelController.COLUMN_COUNT;

    public final static int DEFAULT_COLUMN_COUNT = 6;

    public static final int MAX_SPAN = 5;
    /** The latest shoot time (ms) taken as real, the start of 2100; later ones are bad data. */
    public static final long MAX_SHOOT_TIME = 4102444800000L;

    public static final int CENTER_GRAVITY = 17;

    /**
     * Rows produced by the latest groupIntoRows call; getCount and getItem read it directly.
     */
    protected List<PhotoCacheData[]> rowList = new ArrayList();

    protected List<PhotoCacheData[]> cachedRows = new ArrayList<PhotoCacheData[]>();

    /**
     * Photos kept apart for lacking a shoot time; getNoShootTimePhotos may replace this list with
     * a thinned copy.
     */
    protected ArrayList<PhotoCacheData> noShootTimePhotos = new ArrayList<PhotoCacheData>();
    protected ArrayList<PhotoCacheData> photoList = new ArrayList<PhotoCacheData>();
    /**
     * Description of the last photo whose description was made visible; a later photo in the same
     * month shows its description only when its desc differs from this.
     */
    protected String lastDescription = "";
    private Comparator<PhotoCacheData> uploadTimeComparator;

    public int screenWidth;
    public int screenHeight;
    /**
     * Side length in pixels of one square cell, computed once in computeItemSize and used for
     * layout params, async clip size and pivot cropping.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Edit-mode groups keyed by the uploadtime of each group's header photo. groupIntoRows
     * replaces it with a new map on every call and fills it only in edit mode.
     */
    public HashMap<Long, SameDayPhoto> sameDayPhotos = new HashMap();
    public OnClickImageViewListener imageClickListener;
    public static long DEFAULT_TIME_MILLIS = 4294938100000l;

    /**
     * Attached to the helper's pull list view in bindRecyclerListener.
     */
    public AbsListView.RecyclerListener recyclerListener = new PhotoListRecycler(this);

    /**
     * These five arrays hold one view id per column, in column order. initHolder indexes them up
     * to columnCount, so each has exactly four entries, and a columnCount above four would run
     * past their end.
     */
    protected int[] photoViewIds = new int[]{2131365782, 2131365783, 2131365784, 2131365785};
    protected int[] checkIconIds = new int[]{2131369777, 2131369783, 2131369789, 2131369796};
    protected int[] videoIconIds = new int[]{2131369775, 2131369781, 2131369787, 2131369794};
    protected int[] durationTextIds = new int[]{2131369776, 2131369782, 2131369788, 2131369795};
    protected int[] playIconIds = new int[]{2131369774, 2131369780, 2131369786, 2131369793};

    /**
     * Field initializers, including the default photoClickListener declared further down, run
     * before this body. As a result, recyclerListener exists before bindRecyclerListener is
     * called.
     */
    public PhotoListAdapter(PhotoListHelper helper, View.OnClickListener photoClickListener) {
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.helper = helper;
        // A null argument keeps the default PhotoHolderClickListener. A non-null one replaces it
        // for every photo clicked outside edit mode.
        if (photoClickListener != null) {
            this.photoClickListener = photoClickListener;
        }
        // Must run before any row is inflated, because it may lower columnCount and it sets the
        // cell size used by initHolder.
        computeItemSize();
        bindRecyclerListener(helper);
    }

    /**
     * Does nothing if the helper has no pull list view yet. In that case the recycler listener has
     * to be attached by calling this again later.
     */
    public void bindRecyclerListener(PhotoListHelper h) {
        if (h.getPullListView() != null) {
            FLog.debug(TAG, "setRecyclerListener");
            h.getPullListView().setRecyclerListener(recyclerListener);
        }
    }

    /**
     * Reads the display size and a margin dimension, then derives a square cell size that fits
     * columnCount cells and the gaps between them.
     */
    private void computeItemSize() {
        screenWidth = helper.getResources().getDisplayMetrics().widthPixels;
        screenHeight = helper.getResources().getDisplayMetrics().heightPixels;
        int margin = helper.getResources().getDimensionPixelSize(2131231527);
        // Screens narrower than 480 pixels always get three columns, overriding the default.
        if (screenWidth < 480)
            columnCount = 3;
        // Subtracts the gaps between columns, divides by the column count and adds one pixel.
        // Example: width 1080, margin 4, four columns gives (1080 - 12) / 4 + 1 = 268.
        itemWidth = (screenWidth + 0 - (margin * (columnCount - 1))) / columnCount + 1;
        itemHeight = itemWidth;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public int getColumnCount() {
        return this.columnCount;
    }

    /**
     * With isRepeat set, the adapter manager enabled and more than eight entries, the list is
     * thinned before it is returned, and the thinned list replaces the field.
     */
    public List<PhotoCacheData> getNoShootTimePhotos(boolean isRepeat) {
        if (CommonAdapterManager.getInstance().isEnabled()) {
            if (isRepeat && (noShootTimePhotos != null) && (noShootTimePhotos.size() > 8)) {
                FLog.log(TAG, FLog.LEVEL_INFO, "getNoShootTimePhotoCacheDatas | before" + "| isRepeat:" + isRepeat + " noShootTimePhotoCacheDatas size:" + noShootTimePhotos.size());
                // of the first eight photos only every second one is kept
                ArrayList<PhotoCacheData> noShootTimePhotoCacheDatas = new ArrayList<PhotoCacheData>();
                // Keeps indexes 1, 3, 5 and 7 and skips null entries. Example: ten photos become
                // indexes 1, 3, 5, 7, 8 and 9, which is six photos. A repeat call on those six
                // leaves them unchanged, because six is not above eight.
                for (int i = 0; i < 8; i++) {
                    if (((i + 1) % 2 == 0) && noShootTimePhotos.get(i) != null) {
                        noShootTimePhotoCacheDatas.add(noShootTimePhotos.get(i));
                    }
                }
                // Everything from index eight on is kept untouched.
                noShootTimePhotoCacheDatas.addAll(noShootTimePhotos.subList(8, noShootTimePhotos.size()));
                noShootTimePhotos = noShootTimePhotoCacheDatas;
            }
        }
        if (noShootTimePhotos != null) {
            FLog.log(TAG, FLog.LEVEL_INFO, "getNoShootTimePhotoCacheDatas | isRepeat:" + isRepeat + " noShootTimePhotoCacheDatas size:" + noShootTimePhotos.size());
        }

        return noShootTimePhotos;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Compares the calendar month, not the day, of photo i and photo i-1. Both uploadtime values
     * are seconds, converted to milliseconds. The caller must pass i of at least 1.
     */
    protected boolean isDifferentDay(List<PhotoCacheData> list, int i) {
        PhotoCacheData currentPhoto = list.get(i);
        PhotoCacheData previousPhoto = list.get(i - 1);
        return !DateUtil.isSameMonth(currentPhoto.uploadtime * 1000L, previousPhoto.uploadtime * 1000L);
    }

    /**
     * Fills rowList from list and returns it, and also resets sameDayPhotos. Sorting is done in
     * place, so the caller's list order changes.
     */
    public List<PhotoCacheData[]> groupIntoRows(List<PhotoCacheData> list) {

        // A new list is assigned even for empty input, so getCount drops to zero when nothing is
        // passed in.
        rowList = new ArrayList<PhotoCacheData[]>();
        PhotoCacheData[] row = new PhotoCacheData[columnCount];
        if (null == list || list.size() == 0) {
            return rowList;
        }

        // The comparator is created lazily on first use and reused on later calls.
        if (getUploadTimeComparator() != null) {
            Collections.sort(list, getUploadTimeComparator());
        }

        int currentColumnIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            PhotoCacheData photo = list.get(i);
            // A photo whose lloc equals the previous list entry's lloc is skipped entirely. It is
            // placed in no row and gets no flags. Example: lloc values a, a, b keep only the first
            // and the third.
            if (i > 0 && isSameLocation(photo, list.get(i - 1))) {
                continue;
            }
            if (null != photo) {
                photo.descvisible = false;

                // With the adapter manager enabled, each photo records its sorted list index and
                // its selection state from the controller. With it disabled, isChecked is set
                // later from the helper's index list, and only in edit mode.
                if (CommonAdapterManager.getInstance().isEnabled()) {
                    photo.index = i;
                    photo.isChecked = isPhotoChecked(photo);
                }
            }
            // 第一张图的时间描述始终是可见的
            if (i == 0) {
                if (null != photo) {
                    photo.timevisible = true;
                    photo.descvisible = true;
                    lastDescription = photo.desc;
                }

                // Row zero always starts with the first list entry, and the column index moves to
                // 1.
                row[currentColumnIndex++] = photo;
                continue;
            }

            // Example with four columns and five photos from one month: after four photos the
            // index is 4, so the full row is stored, and the fifth photo starts a new row at
            // column 0.
            if ((currentColumnIndex % columnCount == 0)) {
                // 满行, 另起新行
                rowList.add(row);
                row = new PhotoCacheData[this.columnCount];
                currentColumnIndex = 0;
            }

            // Example with four columns: after a full row, January photo E is placed alone at
            // column 0. February photo F then pushes the row holding E, even though it is not
            // full. F starts a new row, so the rows are [A,B,C,D], [E], [F].
            if (isDifferentDay(list, i)) {
                if (null != photo) {
                    photo.timevisible = true;
                    photo.descvisible = true;
                    lastDescription = photo.desc;
                }

                // A row whose first cell is still empty is not pushed. This avoids storing a blank
                // row when a month change comes right after a full row was flushed.
                if (null != row && row[0] != null) {
                    rowList.add(row);
                }
                row = new PhotoCacheData[columnCount];
                row[0] = photo;
                currentColumnIndex = 1;
            } else {
                // 无时间描述, 没放满一行
                if (null != photo && !photo.desc.equals(lastDescription)) {
                    photo.descvisible = true;
                    lastDescription = photo.desc;
                }

                row[currentColumnIndex++] = photo;
            }
        }
        // The last, possibly partial, row is added only if its first cell is filled.
        if (null != row && row[0] != null) {
            rowList.add(row);
        }
        sameDayPhotos = new HashMap<Long, SameDayPhoto>();
        SameDayPhoto sameDayPhoto = new SameDayPhoto();
        // Walks the rows in order. A row whose first photo has timevisible opens a new group keyed
        // by that photo's uploadtime. Each following row without a header adds its photos to the
        // most recent group, stored in first.
        if (this.editMode) {
            long first = 0;
            for (int i = 0; i < rowList.size(); i++) {
                if (rowList.get(i) != null) {
                    if (rowList.get(i) != null && rowList.get(i)[0] != null && rowList.get(i)[0].timevisible) {
                        // Rows without a header never reach this branch, so first still holds the
                        // key of the group the row belongs to.
                        first = rowList.get(i)[0] != null ? rowList.get(i)[0].uploadtime : 0;
                        sameDayPhoto = new SameDayPhoto();
                        if (!sameDayPhotos.containsKey(first)) {
                            sameDayPhotos.put(first, sameDayPhoto);
                            sameDayPhotos.get(first).time = first;
                        }
                        // The id recorded for each photo is its flattened grid position, row times
                        // columnCount plus column. Empty cells in earlier rows still count.
                        // Example with four columns: the second cell of row 2 gets id 9.
                        for (int k = 0; k < columnCount; k++) {
                            if (rowList.get(i)[k] != null) {
                                // With the adapter manager disabled, isChecked is taken from
                                // whether the helper's index list holds this flattened position.
                                // This overwrites any earlier value.
                                if (CommonAdapterManager.getInstance().isDisabled()) {
                                    if (helper != null && helper.getIndexList().contains(i * columnCount + k)) {
                                        rowList.get(i)[k].isChecked = true;
                                    } else {
                                        rowList.get(i)[k].isChecked = false;
                                    }
                                }
                                sameDayPhotos.get(first).photos.add(rowList.get(i)[k]);

                                sameDayPhotos.get(first).photoIds.add(i * columnCount + k);
                            }
                        }
                    } else {
                        // Continuation rows of the current group use the same check-state rule and
                        // the same flattened ids as the header row.
                        for (int k = 0; k < columnCount; k++) {
                            if (rowList.get(i)[k] != null) {
                                if (CommonAdapterManager.getInstance().isDisabled()) {
                                    if (helper != null && helper.getIndexList().contains(i * columnCount + k)) {
                                        rowList.get(i)[k].isChecked = true;
                                    } else {
                                        rowList.get(i)[k].isChecked = false;
                                    }
                                }
                                sameDayPhotos.get(first).photos.add(rowList.get(i)[k]);
                                sameDayPhotos.get(first).photoIds.add(i * columnCount + k);
                            }
                        }
                    }

                }
            }
        }

        return rowList;
    }

    /**
     * Builds the comparator on first use and returns the same instance afterwards.
     */
    private Comparator<PhotoCacheData> getUploadTimeComparator() {
        if (uploadTimeComparator == null) {
            uploadTimeComparator = new PhotoUploadTimeComparator(this);
        }

        return uploadTimeComparator;
    }

    /**
     * 是否属于同一个地点。lloc为空且带clientKey的两张图不视为同一地点。
     */
    protected boolean isSameLocation(PhotoCacheData cData, PhotoCacheData dbCacheData) {
        // Returns false whenever either photo, or either lloc, is null. Otherwise the two lloc
        // strings must be equal.
        if (cData != null && cData.lloc != null && dbCacheData != null && dbCacheData.lloc != null) {
            boolean isSameLocation = cData.lloc.equals(dbCacheData.lloc);
            if (TextUtils.isEmpty(cData.lloc) && TextUtils.isEmpty(cData.lloc) && !TextUtils.isEmpty(cData.clientKey)
                    && !TextUtils.isEmpty(dbCacheData.clientKey)) {
                isSameLocation = false;
            }
            return isSameLocation;
        } else {
            return false;
        }
    }

    @Override
    public int getCount() {
        // One list item per grid row, not per photo.
        return rowList == null ? 0 : rowList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end instead of throwing, and bindHolder stops early on null.
        return rowList == null || position >= this.getCount() ? null : rowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable when rows shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QZPhotoHolder holder;
        View row = convertView;
        // A recycled row already carries its holder as a tag, so view lookups happen only once per
        // inflated row.
        if (row == null) {
            row = helper.getLayoutInflater().inflate(2130904961, null);
            holder = new QZPhotoHolder();

            // A new holder has null arrays, so these checks always allocate arrays of columnCount
            // entries before initHolder fills them.
            if (holder.photoViews == null) {
                holder.photoViews = new FeedImageView[columnCount];
            }

            if (holder.checkIcons == null) {
                holder.checkIcons = new ImageView[columnCount];
            }
            if (holder.playIcons == null) {
                holder.playIcons = new ImageView[columnCount];
            }
            if (holder.durationTexts == null) {
                holder.durationTexts = new TextView[columnCount];
            }
            if (holder.videoIcons == null) {
                holder.videoIcons = new ImageView[columnCount];
            }

            initHolder(holder, row);

            // Tagging the row with its holder is what lets the recycled branch below retrieve it.
            row.setTag(holder);
        } else {
            holder = (QZPhotoHolder) row.getTag();
        }

        // An out-of-memory error while binding is logged and swallowed. The row is still returned,
        // possibly only partly bound.
        try {
            bindHolder(holder, row, position);

        } catch (OutOfMemoryError e) {
            FLog.warn(TAG, e.toString() + " position= " + position);
        }

        return row;
    }

    /**
     * Looks up the header views, then for each column the image, check, video, duration and play
     * views. Badges start hidden, and each image is sized to one square cell.
     */
    private void initHolder(QZPhotoHolder holder, View row) {
        // A lookup failure here is ignored silently, which leaves some header fields null.
        try {
            holder.dateView = (FeedDate) row.findViewById(2131365781);
            holder.dateView.setFormatEnabled(false);
            holder.selectContainer = (RelativeLayout) row.findViewById(2131370122);
            holder.selectButton = (Button) row.findViewById(2131370157);
            holder.headerContainer = (RelativeLayout) row.findViewById(2131370158);
            holder.monthText = (TextView) row.findViewById(2131370160);
            holder.yearText = (TextView) row.findViewById(2131370161);
        } catch (Exception e) {
        }
        // The layout carries one extra view that is hidden whenever the grid has other than four
        // columns.
        if (columnCount != 4) {
            row.findViewById(2131369792).setVisibility(View.GONE);
        }
        for (int i = 0; i < columnCount; i++) {
            holder.photoViews[i] = (FeedImageView) row.findViewById(photoViewIds[i]);
            holder.checkIcons[i] = (ImageView) row.findViewById(checkIconIds[i]);
            holder.videoIcons[i] = (ImageView) row.findViewById(videoIconIds[i]);
            holder.durationTexts[i] = (TextView) row.findViewById(durationTextIds[i]);
            holder.playIcons[i] = (ImageView) row.findViewById(playIconIds[i]);
            holder.videoIcons[i].setVisibility(View.GONE);
            holder.durationTexts[i].setVisibility(View.GONE);
            holder.playIcons[i].setVisibility(View.GONE);
            // The layout params are edited and set back so every cell matches the size computed in
            // computeItemSize.
            ViewGroup.LayoutParams layoutParams = holder.photoViews[i].getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;

            holder.photoViews[i].setLayoutParams(layoutParams);
            holder.photoViews[i].setAsyncPriority(true);
        }
    }

    /**
     * Binds one grid row in place: the background, the date header when the row opens a month,
     * then every cell, and finally the edit-mode select-all button.
     */
    private void bindHolder(QZPhotoHolder holder, View row, int position) {

        // Positions past the end leave the recycled row exactly as it was.
        if (getItem(position) == null) {
            return;
        }

        // row背景
        if (AlbumCacheDataUtil.isTemplateAlbum(helper.getAlbumCacheData())) {
            // Template albums get no row background. Other albums get the default row background.
            row.setBackgroundResource(0);
        } else {
            row.setBackgroundResource(2130841626);
        }
        PhotoCacheData[] photos = (PhotoCacheData[]) getItem(position);
        if (null == photos || photos.length == 0) {
            return;
        }
        int firstPhoto = 0;
        // header
        if (photos[firstPhoto] != null && photos[firstPhoto].timevisible) {
            // Only rows whose first photo has timevisible show a header. Other rows hide the date,
            // header and select containers, because recycled views may still show them from an
            // earlier row.
            holder.headerContainer.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
            long uploadTime = photos[firstPhoto].uploadtime * 1000L;
            CustomAlbumItem albumItem = AlbumCacheDataUtil.getTypeFiveItem(helper.getAlbumCacheData());
            if (!editMode && albumItem != null && albumItem.stBgImage != null
                    && !TextUtils.isEmpty(albumItem.stBgImage.strUrl)) {
                // 个性化图片
                holder.dateView.setTextSize(14);
                // A custom background item is used only outside edit mode and only if it has a
                // non-empty image url. It then gets a centered full date and that item's text
                // color, and its background image is loaded asynchronously.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日");
                holder.dateView.setText(dateformat.format(uploadTime));
                holder.dateView.setTextColor((int) albumItem.iTextColor);
                holder.dateView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams dateParams = (LinearLayout.LayoutParams) holder.dateView.getLayoutParams();
                dateParams.gravity = Gravity.CENTER;
                holder.dateView.setLayoutParams(dateParams);
                QZoneAlbumUtil.loadImage(albumItem.stBgImage.strUrl, new PhotoImageListener(this, holder));
            } else {
                // 系统默认
                Calendar calendar = Calendar.getInstance();
                // Default header: the date view gets a spannable year/month/day, and monthText and
                // yearText are filled from the same calendar.
                calendar.setTimeInMillis(uploadTime);
                holder.dateView.setText(QZoneAlbumUtil.buildDateSpannable(
                        calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH)));
                holder.dateView.setBackgroundDrawable(null);
                holder.dateView.setGravity(Gravity.LEFT);
                holder.dateView.setTextColor(helper.getResources().getColor(2131297358));
                LinearLayout.LayoutParams dateParams = (LinearLayout.LayoutParams) holder.dateView.getLayoutParams();
                dateParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dateParams.gravity = Gravity.LEFT;
                holder.dateView.setLayoutParams(dateParams);
                // Calendar months are zero-based, so one is added first. Months below ten get a
                // leading zero. Example: March is index 2, which becomes 3 and is shown as "03".
                if ((calendar.get(Calendar.MONTH) + 1) >= 10) {
                    holder.monthText.setText(((calendar.get(Calendar.MONTH) + 1)) + "");
                } else {
                    holder.monthText.setText("0" + ((calendar.get(Calendar.MONTH) + 1)) + "");
                }
                Drawable drawable = helper.getResources().getDrawable(2130842765);
                drawable.setBounds(0, 5, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 10);
                holder.monthText.setCompoundDrawables(null, null, drawable, null);
                holder.yearText.setText(calendar.get(Calendar.YEAR) + "");

            }
            // In edit mode the year/month header is replaced by the select container. Outside edit
            // mode it is the other way round.
            if (editMode) {
                holder.selectButton.setVisibility(View.VISIBLE);
                holder.headerContainer.setVisibility(View.GONE);
                holder.selectContainer.setVisibility(View.VISIBLE);
            } else {
                holder.selectButton.setVisibility(View.GONE);
                holder.headerContainer.setVisibility(View.VISIBLE);
                holder.selectContainer.setVisibility(View.GONE);
            }

            // The button carries the header photo as its tag.
            holder.selectButton.setTag(photos[firstPhoto]);
        } else {
            holder.dateView.setVisibility(View.GONE);
            holder.selectContainer.setVisibility(View.GONE);
            holder.headerContainer.setVisibility(View.GONE);
        }
        // photo
        int offset = 0;
        // For screen readers, walks back to the nearest row that opens a group. Its first grid
        // index becomes the offset, so spoken photo numbers restart at 1 in each group.
        if (FeedEnv.isAccessibilityEnabled()) {
            int visiblePosition = position;
            for (; visiblePosition >= 0; visiblePosition--) {
                PhotoCacheData firstViewA[] = (PhotoCacheData[]) getItem(visiblePosition);
                if (firstViewA != null && firstViewA.length > 0 && firstViewA[firstPhoto] != null
                        && firstViewA[firstPhoto].timevisible) {
                    break;
                }
            }
            // Example with four columns: the group header is row 2 and this is row 3, column 1.
            // The readflag is 13 and the offset is 8, so the photo is announced as number 6.
            offset = visiblePosition * columnCount;

        }
        // Rows without a header get an empty group here. Header rows get the edit-mode group for
        // their upload time.
        SameDayPhoto sameDayPhoto = getSameDayPhoto(photos[firstPhoto]);
        for (int i = 0; i < columnCount; i++) {
            // Flattened grid index, row times columnCount plus column, matching the photoIds built
            // in groupIntoRows. The image view is tagged with it.
            int readflag = position * columnCount + i;
            holder.photoViews[i].setTag(position * columnCount + i);
            // Cells beyond the array or left empty are made invisible rather than gone, so the
            // remaining cells keep their column positions.
            PhotoCacheData pData = photos.length > i ? photos[i] : null;
            if (pData == null) {
                holder.photoViews[i].setVisibility(View.INVISIBLE);
                holder.checkIcons[i].setVisibility(View.GONE);
                holder.durationTexts[i].setVisibility(View.GONE);
                holder.videoIcons[i].setVisibility(View.GONE);
                holder.playIcons[i].setVisibility(View.GONE);

            } else {
                // The image type depends on the photo's type value. A video overrides it to 0
                // below.
                if (pData.type == 2) {
                    holder.photoViews[i].setImageType(1);
                } else {
                    holder.photoViews[i].setImageType(0);
                }
                holder.photoViews[i].setVisibility(View.VISIBLE);
                // Clears the recycled image before the async load, so the previous row's photo is
                // not shown meanwhile.
                holder.photoViews[i].setImageDrawable(null);
                holder.photoViews[i].setBackgroundResource(2130842341);
                holder.photoViews[i].setAsyncClipSize(itemWidth, itemHeight);
                if (FeedEnv.isAccessibilityEnabled()) {
                    holder.photoViews[i].setContentDescription("照片" + (readflag - offset + 1) + ", "
                            + DateUtil.formatRelativeTimeNow(pData.shoottime * 1000L));
                }
                PictureUrl url = null;
                // Videos show their first frame as the thumbnail and carry duration, video and
                // play badges.
                if (pData.isVideo()) {
                    holder.photoViews[i].setImageType(0);
                    holder.photoViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (pData.videodata != null) {
                        url = pData.videodata.firstPicUrl;
                    }
                    // A placeholder text is shown for fake photos or when video data is missing.
                    // Otherwise the formatted video length is shown.
                    if (pData.isFakePhoto() || pData.videodata == null) {
                        holder.durationTexts[i].setText("视频处理中...");
                    } else {
                        holder.durationTexts[i].setText(VideoInfo.formatVideoTime(pData.videodata.videoTime));
                    }
                    // While the helper reports it is showing, all video badges are hidden.
                    if (helper.isShowing()) {
                        holder.durationTexts[i].setVisibility(View.GONE);
                        holder.videoIcons[i].setVisibility(View.GONE);
                        holder.playIcons[i].setVisibility(View.GONE);
                    } else {
                        holder.durationTexts[i].setVisibility(View.VISIBLE);
                        holder.videoIcons[i].setVisibility(View.VISIBLE);
                        holder.playIcons[i].setVisibility(View.VISIBLE);
                    }
                } else {
                    if (pData.picItem != null) {
                        url = pData.picItem.currentUrl;
                    }
                    holder.photoViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.durationTexts[i].setVisibility(View.GONE);
                    holder.videoIcons[i].setVisibility(View.GONE);
                    holder.playIcons[i].setVisibility(View.GONE);
                }

                if (url != null) {
                    // A non-zero pivot on either axis crops the image around that pivot to the
                    // cell size. Otherwise the processor is cleared, so a recycled view does not
                    // keep the previous photo's crop.
                    if (pData.picItem != null && (pData.picItem.pivotXRate != 0f || pData.picItem.pivotYRate != 0f)) {
                        holder.photoViews[i].setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(itemWidth, itemHeight,
                                pData.picItem.pivotXRate, pData.picItem.pivotYRate));
                    } else {
                        holder.photoViews[i].setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
                    }
                    holder.photoViews[i].setAsyncImage(url.url);
                } else {
                    holder.photoViews[i].setImageDrawable(null);
                }

                // 编辑模式
                if (editMode && !helper.isLoading()) {
                    // The check icon only appears while in edit mode and not loading. Clicks then
                    // go to a listener built from this cell's grid index and its same-day group.
                    if (pData.isChecked) {
                        holder.checkIcons[i].setVisibility(View.VISIBLE);
                    } else {
                        holder.checkIcons[i].setVisibility(View.GONE);
                    }

                    holder.photoViews[i].setClickable(false);
                    holder.photoViews[i].setOnClickListener(helper.createPhotoClickListener(position * columnCount + i,
                            pData.fakeType, pData.lloc, pData, sameDayPhoto));
                } else {
                    if (!TextUtils.isEmpty(pData.clientKey)) {
                        //假图不允许点击
                        holder.photoViews[i].setOnClickListener(null);
                    } else {
                        // Outside edit mode, photos without a clientKey use the shared photo click
                        // listener. Check icons are hidden either way.
                        holder.photoViews[i].setOnClickListener(photoClickListener);
                    }
                    holder.photoViews[i].setClickable(true);
                    holder.checkIcons[i].setVisibility(View.GONE);
                }
            }
        }

        // 编辑模式
        if (photos != null) {
            if (photos[firstPhoto] != null) {
                // In edit mode the group's select state is recomputed first, then read from this
                // row's first photo to set the button's selected state and label.
                if (helper != null && editMode) {
                    // 全选/全不选同天照片
                    updateSelectAllStatus(sameDayPhoto);
                    if (photos[firstPhoto].allSelectedStatus) {
                        holder.selectButton.setSelected(true);
                        holder.selectButton.setText("取消选择");
                    } else {
                        holder.selectButton.setSelected(false);
                        holder.selectButton.setText("选择");
                    }
                    // While loading, the button is hidden but keeps its space, and no new listener
                    // is attached.
                    if (helper.isLoading()) {
                        holder.selectButton.setVisibility(View.INVISIBLE);
                    } else {
                        holder.selectButton.setOnClickListener(helper.createSameDayClickListener(sameDayPhoto));
                    }

                }
            }
        }
    }

    /**
     * 当前图片是否已选中
     */
    protected boolean isPhotoChecked(DbCacheData photo) {
        // Delegates to the controller's selection state. Returns false when there is no helper.
        return (helper != null) ? ((BasePhotoModelController) helper).isPhotoSelected(photo) : false;
    }

    /**
     * Counts the group's non-null photos. If every one is checked, the first photo's
     * allSelectedStatus becomes true. If none is checked, it becomes false. A mixed group leaves
     * the earlier value unchanged.
     */
    protected void updateSelectAllStatus(SameDayPhoto sameDayPhoto) {

        if (sameDayPhoto != null && sameDayPhoto.photos != null && sameDayPhoto.photos.size() > 0) {
            int len = sameDayPhoto.photos.size();
            boolean hasAllSelected = true;
            boolean isAllSelected = true;

            for (int i = 0; i < len; i++) {
                if (sameDayPhoto.photos.get(i) != null) {
                    if (sameDayPhoto.photos.get(i).isChecked) {

                        isAllSelected = false;
                    } else {

                        hasAllSelected = false;
                    }
                }
            }

            if (sameDayPhoto.photos.get(0) != null) {
                if (hasAllSelected) {
                    sameDayPhoto.photos.get(0).allSelectedStatus = true;
                }

                if (isAllSelected) {
                    sameDayPhoto.photos.get(0).allSelectedStatus = false;
                }
            }

        }
    }
    /**
     * Looks up the group only for a header photo. It may return null when the map has no entry,
     * for example when groupIntoRows ran outside edit mode and left the map empty. Other photos
     * get a new, empty group.
     */
    protected SameDayPhoto getSameDayPhoto(PhotoCacheData pcd) {
        SameDayPhoto sDayPhoto = new SameDayPhoto();

        if (pcd != null && pcd.timevisible) {
            long firstUploadTime = pcd.uploadtime;
            sDayPhoto = sameDayPhotos.get(firstUploadTime);

        }
        return sDayPhoto;
    }

    /**
     * Only stores the listener. Nothing in this adapter calls it.
     */
    public void setOnClickImageViewListener(OnClickImageViewListener listener) {
        this.imageClickListener = listener;
    }

    // 非编辑模式下图片的点击事件
    public View.OnClickListener photoClickListener = new PhotoHolderClickListener(this);

    /**
     * Callback for an image click that receives the clicked view.
     */
    public interface OnClickImageViewListener {

        void onImageClick(View view);
    }

    /**
     * Plain holder for a position, a mode, a type, an index and cache data, with no behavior of
     * its own.
     */
    public static class ImageViewTag {
        public int position;

        public int mode;
        public DbCacheData cacheData;

        public ImageViewTag() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public int type;

        public int index;
    }

    /**
     * Caches one grid row's views. The arrays are indexed by column and sized to columnCount in
     * getView.
     */
    public class QZPhotoHolder {
        public FeedDate dateView;

        public ImageView checkIcons[];
        public TextView durationTexts[];
        public ImageView videoIcons[];
        public ImageView playIcons[];

        public Button selectButton;
        public RelativeLayout headerContainer;
        public RelativeLayout selectContainer;
        public FeedImageView photoViews[];
        public TextView monthText;
        public TextView yearText;

        /**
         * Binds the holder to the enclosing adapter instance.
         */
        public QZPhotoHolder() {
            this.adapter = PhotoListAdapter.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        final PhotoListAdapter adapter;

        /**
         * Same as the no-argument constructor, but the adapter reference is taken from the
         * argument instead of the enclosing instance.
         */
        public QZPhotoHolder(PhotoListAdapter adapter)
        {
          this.adapter = adapter;
          if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        }
    }
}
