/*
 * Runs the album photo page in multiple-selection mode. The user ticks photos one at a time or a
 * whole day at once, sees the count in the title and a strip of chosen photos, and can save them
 * all or jump to a day with a date picker. Clicks go through the two inner listeners into
 * onPhotoClick, selectPhoto, deselectPhoto or the day loop. These keep three shared pieces of
 * state in step: selectedPhotos, checkedIndexes and each PhotoCacheData.isChecked. Loading is
 * split between loadPrevious, which handles the first page or a reload, and loadMore, which
 * handles later pages; prepareParams fills the request map for shared or mixed albums.
 */
package com.syteria.proxy.albumcomponent.controller.photopage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.album.ui.activity.SelectedPhotoGridAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumHandlerThread;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.widget.QZoneAlbumListFooterSateManager;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.util.image.NetImageInfo;
import com.tencent.widget.GridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import mqq.app.MobileQQ;

import unnamed.BatchDownloadTask;
import unnamed.CacheLoadTask;
import unnamed.DatePickerDialogListener;
import unnamed.ImageViewClickListener;
import unnamed.PhotoItemClickListener;
import unnamed.SortingExitClickListener;
import unnamed.SortingToggleClickListener;

public class MultipleModelController extends BasePhotoModelController {
    /**
     * Click handler for one photo cell. onClick ignores the stored index, type, tag, data and
     * photo, and lets onPhotoClick read the index from the clicked view's tag.
     */
    public class PhotoClickListener implements View.OnClickListener {
        private int index;
        private int type;
        private PhotoCacheData data;
        private String tag;
        private SameDayPhoto photo;
        
        public PhotoClickListener(int index, int type, String tag, PhotoCacheData data, SameDayPhoto photo) {
            super();
            this.controller = MultipleModelController.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }

            this.type = 2;
            this.index = index;
            this.type = type;
            this.tag = tag;
            this.data = data;
            this.photo = photo;
        }

        @Override
        public void onClick(View v) {
            onPhotoClick(v);
        }

        final MultipleModelController controller;

        public PhotoClickListener(MultipleModelController controller, int index, int row, String title, PhotoCacheData photoData, SameDayPhoto sameDayPhoto)
        {
          this.controller = controller;
          // Class-verification workaround: only references MobileQQ.
          if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
          this.index = index;
          this.type = row;
          this.tag = title;
          this.data = photoData;
          this.photo = sameDayPhoto;
        }
    }

    /**
     * Created once in the constructor and handed to every adapter that initAdapter builds.
     */
    private PhotoListAdapter.OnClickImageViewListener imageClickListener;

    // Accessors for the helper classes outside this package
    public static void showToastRes(MultipleModelController controller, int resId) {
        controller.showToast(resId);
    }

    public static void showToastText(MultipleModelController controller, String text, int duration) {
        controller.showToast(text, duration);
    }
    
    public MultipleModelController(Activity activity) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        this.imageClickListener = new ImageViewClickListener(this);
    }

    @Override
    public void attachActivity(Activity activity) {
        // Set before the base attach runs, so anything there that reads multipleMode already sees
        // multiple-selection mode.
        this.multipleMode = true;
        super.attachActivity(activity);
    }
    
    @Override
    public void setupLayout() {
        this.mActivity.setContentView(2130904980);
        this.initSortingBar();
        this.initAdapter();
        this.initSelectedBar();
    }
    
    @Override
    public void reload() {
        loadData(true);
        refreshUi();
    }

    /**
     * 实际加载缓存数据时调用,放在消息队列中执行
     */
    @Override
    public void loadData(boolean isLoadDb) {
        // The load runs as a CacheLoadTask on the handler thread's real-time queue, with isLoadDb
        // passed through to the task unchanged.
        AlbumHandlerThread.getInstance().postToRealTime(new CacheLoadTask(this, isLoadDb));
    }
    
    @Override
    protected void initSelectedBar() {
        selectBar = this.mActivity.findViewById(2131370305);
        // Shows the bar when photos are already selected as the page is built; updateTitle below
        // then sets it again from the count plus extraCount.
        if (this.selectedPhotos.size() > 0 && this.selectBar.getVisibility() != View.VISIBLE) {
            this.selectBar.setVisibility(View.VISIBLE);
        }

        this.scrollView = (HorizontalScrollView) this.mActivity.findViewById(2131363396);
        this.sortingToggleView = (TextView) this.mActivity.findViewById(2131370280);
        this.updateTitle();
        // With hideSelectedGrid set, no selected grid or adapter is created here and no item click
        // listener is attached.
        if (!this.hideSelectedGrid) {
            this.selectedGridView = (GridView) this.mActivity.findViewById(2131370306);
            this.selectedAdapter = new SelectedPhotoGridAdapter(this.selectedPhotos, this.mActivity);
            this.selectedGridView.setAdapter(this.selectedAdapter);
            this.updateSelectedBar(true);
            this.selectedGridView.setOnItemClickListener(new PhotoItemClickListener(this));
        }

        this.sortingToggleView.setOnClickListener(new SortingToggleClickListener(this));
        super.initSelectedBar();
    }
    
    @Override
    public void onDownloadClick() {
        // Without a network nothing is queued and only a toast shows.
        if (!GlobalEnv.isNetworkAvailable((Context) null)) { 
            this.showToast(this.getString(2131566522));
            return;
        }

        // An empty selection returns silently, without any toast.
        if (selectedPhotos.size() <= 0) {
            return;
        }

        ArrayList<String> photoUrls = new ArrayList<>();
        String bigPhotoUrl;
        // Every selected entry is cast to NetImageInfo, and only non-empty preferred URLs are
        // kept. With three selected and one empty URL, two URLs go to the task.
        for(Object selectedPhoto : selectedPhotos){
            bigPhotoUrl = ((NetImageInfo) selectedPhoto).getPreferredUrl();
            if(!TextUtils.isEmpty(bigPhotoUrl))
                photoUrls.add(bigPhotoUrl);
        }
        // If every URL was empty, a toast shows and neither the progress nor the task starts.
        if (photoUrls.size() == 0) {
            this.showToast(2131564143);
            return;
        }

        showProgress("正在保存");
        // The downloads run as a BatchDownloadTask on the handler thread's normal queue, after the
        // progress indicator is shown.
        AlbumHandlerThread.getInstance().postToNormal(new BatchDownloadTask(this, photoUrls));
    }
    
    @Override
    protected void initAdapter() {
        super.initAdapter();

        // The adapter kind comes from the page type and grid mode. setPendingRefresh gets true
        // only in list mode, and edit mode is always on here.
        this.setListAdapter(QZoneAlbumUtil.createPhotoListAdapter(this.mPageType, this, this.isGridMode()));
        ((PhotoListAdapter)this.getPhotoAdapter()).setOnClickImageViewListener(this.imageClickListener);
        ((PhotoListAdapter)this.getPhotoAdapter()).setPendingRefresh(!this.isGridMode());
        ((PhotoListAdapter)this.getPhotoAdapter()).setEditMode(true);
        // The footer is set as after a successful load before the list view receives the adapter.
        this.onLoadFinished(true);
        this.getPullListView().getListView().setAdapter(this.getPhotoAdapter());
        this.getPullListView().setSupportPullUp(true);
        this.refreshFooter();
    }
    
    @Override
    protected void initSortingBar() {
        super.initSortingBar();
        // One sorting-bar view is removed from the layout, while the sorting view is made
        // INVISIBLE, which unlike GONE keeps its space.
        this.mActivity.findViewById(2131369715).setVisibility(View.GONE);
        this.getSortingExitButton().setOnClickListener(new SortingExitClickListener(this));
        this.getSortingView().setVisibility(View.INVISIBLE);
    }
    
    @Override
    public boolean onBackPressed(Activity activity) {
        this.finishSelection(false);
        return false;
    }

    @Override
    protected void initDimens() {
        super.initDimens();
        Resources resources = this.getResources();
        // Without resources, the title bar height keeps whatever the base initDimens gave it.
        if(resources != null) {
            this.mTitleBarHeight = resources.getDimensionPixelSize(2131232330);
        }
    }
    
    @Override
    public boolean onLoadFinished(boolean isSuccess) {
        // The footer is updated before the base handles the result, and true is returned whatever
        // isSuccess was.
        updateFooter(isSuccess);
        super.onLoadFinished(isSuccess);
        return true;
    }
    
    /**
     * 相册详情是异步分页加载列表数据
     */
    @Override
    public void loadMore() {
        // Remote albums page the photo list with the album id and request parameters; local albums
        // page the video list by key only. Either way nothing is requested without a loader, or
        // when the footer state says no more can be loaded.
        if(!isLocalAlbum()) {
            if(this.albumLoader != null && QZoneAlbumListFooterSateManager.canLoadMore(this.getFooterState(this.albumKey.longValue(), this.albumId))) {
                this.prepareParams();
                this.albumLoader.loadMorePhotoList(this.albumKey.longValue(), this.albumId, pageSize, null, this.mExtras, false, requestParams, this.mPageType, this.getSortType(), this.multipleMode);
            }
        }
        else if(this.albumLoader != null && QZoneAlbumListFooterSateManager.canLoadMore(this.getFooterState(this.albumKey.longValue()))) {
            this.albumLoader.loadMoreVideoList(this.albumKey.longValue(), this.getSortType());
        }  
    }
    
    @Override
    public void loadPrevious() {
        if(this.albumLoader != null) {
            // loadType 0 loads from the start; any other value reloads the photo list by key and
            // sort type.
            if(loadType == 0) {
                // requestParams then refers to the same map as extraParams, so prepareParams below
                // writes into extraParams too. For a shared album, key 2 ends as "2" rather than
                // "1", with key 3 set to "1".
                if(this.multipleMode && this.extraParams != null) {
                    this.extraParams.put(2, "1");
                    this.requestParams = this.extraParams;
                }
                if(!isLocalAlbum()) {
                    prepareParams();
                    this.albumLoader.loadPhotoList(this.albumKey.longValue(), this.albumId, this.pageSize, null, this.mExtras, 
                            multipleMode ? this.requestParams : null, this.mPageType, this.getSortType(), this.forceReload);
                }
                else {
                    this.albumLoader.loadVideoList(this.albumKey.longValue(), this.getSortType());
                }
            }
            else {
                this.albumLoader.reloadPhotoList(this.albumKey.longValue(), this.getSortType());
            }
        }
    }

    /**
     * Creates the request map on first use. For shared or mixed albums it sets key 2 to "2" and
     * key 3 to "1", overwriting earlier values under those keys; for other albums the map is left
     * as it is.
     */
    private void prepareParams()
    {
        if(this.requestParams == null)
        {
            this.requestParams = new HashMap();
        }
        if(this.isSharedAlbum() || this.isMixedAlbum())
        {
            this.requestParams.put(2, "2");
            this.requestParams.put(Integer.valueOf(3), "1");
        }
    }
    
    public void onPhotoClick(View view) {
        // The clicked view's tag must hold the photo's Integer index in photoCacheList; a missing
        // or other tag fails the cast.
        int index = ((Integer)view.getTag()).intValue();
        NetImageInfo info;
        boolean irtn;
        PhotoCacheData data = getPhotoData(this.photoCacheList, index, false);
        // Nothing happens when there is no data at that index or no image info can be made from
        // it.
        if(data != null && (info = NetImageInfo.create(data)) != null) {
            info.index = index;
            // isChecked changes only when the select or deselect call succeeds, so a refused
            // select, such as at the limit, leaves the cell unticked.
            if(this.isSelected(info)) {
                irtn = this.deselectPhoto(info);
                if(irtn) {
                    data.isChecked = false;
                }
            }
            else {
                irtn = this.selectPhoto(info);
                if(irtn) {
                    data.isChecked = true;
                }
            }
            
            if(irtn && this.getPhotoAdapter() != null) {
                this.getPhotoAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds the photo only when info is non-null, more can be selected and it is not already
     * selected. Returns true only when it was added, after the title and selected strip are
     * updated.
     */
    protected boolean selectPhoto(NetImageInfo info) {
        boolean result = false;
        if(info != null && this.canSelectMore()) {
            if(!this.selectedPhotos.contains(info)) {
                if(this.selectedPhotos.add(info)) {
                    this.selectionChanged = true;
                    // In multiple mode this check skips showing the bar, but updateTitle just
                    // below shows it anyway once the count is above zero.
                    if(this.selectBar.getVisibility() != View.VISIBLE && !this.multipleMode) {
                        this.selectBar.setVisibility(View.VISIBLE);
                    }

                    this.updateTitle();
                    this.updateSelectedBar(true);
                    result = true;
                }
            }
        }

        return result;
    }
    
    public boolean deselectPhoto(NetImageInfo info) {
        // Removal goes by NetImageInfo equality; false means the photo was not selected, and
        // nothing else changes.
        boolean result = this.selectedPhotos.remove(info);
        if(result) {
            this.selectionChanged = true;
            if(this.selectedPhotos.size() == 0) {
                this.selectBar.setVisibility(View.GONE);
            }

            // Boxing the index makes this remove(Object), which takes out that value, rather than
            // remove(int), which would drop the entry at that position.
            this.checkedIndexes.remove(Integer.valueOf(info.index));
            // The cached entry at the photo's index is unticked so the grid matches the selection.
            PhotoCacheData cacheData = getPhotoData(this.photoCacheList, info.index, false);
            if(cacheData != null) {
                cacheData.isChecked = false;
            }
            if (getPhotoAdapter() != null){
                getPhotoAdapter().notifyDataSetChanged();
            }
            this.updateTitle();
            this.updateSelectedBar(false);
        }
        
        return result;
    }

    @Override
    public void showDatePicker(boolean fromUser) {
        // Shows only when a pending show is flagged or the user asked, and only when data is
        // loaded. The flag is cleared first, so a pending show happens once.
        if((this.needShowDatePicker || fromUser) && !this.photoDataList.isEmpty()) {
            this.needShowDatePicker = false;
            long time;
            if(!isLocalAlbum()) {
                // The last loaded item gives the start day. Its time is in seconds, so a value of
                // 86,400 becomes 86,400,000 ms.
                time = 1000L * (((PhotoCacheData)this.photoDataList.get(photoDataList.size() - 1)).uploadtime);
            }
            else {
                time = 1000L * (((VideoCacheData)this.photoDataList.get(photoDataList.size() - 1)).timestamp);
            }

            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTimeInMillis(time);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The dialog opens on
            // that item's day with no date-set callback; the buttons below handle the choice.
            DatePickerDialog dialog = new DatePickerDialog(this.mActivity, null, calendar.get(1), calendar.get(2), calendar.get(5));
            DatePicker picker = findDatePicker(dialog);
            if(Build.VERSION.SDK_INT >= 11) {
                // The latest pickable moment is 23:59:59 on the last loaded item's day, so no
                // later day can be chosen; the same calendar is then moved to set the minimum.
                calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), 23, 59, 59);
                picker.setMaxDate(calendar.getTimeInMillis());
                calendar.set(1970, 1, 1);
                picker.setMinDate(calendar.getTimeInMillis());
            }

            // One listener serves both buttons; -1 and -2 are the positive and negative button
            // ids.
            DatePickerDialogListener listener = new DatePickerDialogListener(this, picker);
            dialog.setButton(-1, "取消", listener);
            dialog.setButton(-2, "保存", listener);
            // Any exception from showing the dialog is swallowed, and the dialog just does not
            // appear.
            try {
                dialog.show();
            }catch (Exception e){}
        }
    }

    /** The day (in seconds) the date picker last moved the list to; 0 before any. */
    public int selectedDate;

    /**
     * The date picker chose a day (in seconds): the photos are loaded again from that day back,
     * as a ranged load down from its time.
     */
    public void updateSelectedTime(int previousTime, int time) {
        this.selectedDate = time;
        // Picking the same day as before leaves forceReload false; a different day makes it true.
        this.forceReload = previousTime != time;
        fillRangeParams(2, time, 0L);
        startLoad(2);
    }

    /** The picker's dialog closes: the picker drops its focus and is not asked for again. */
    public void closeDatePicker(DatePicker picker) {
        if (picker != null) {
            picker.clearFocus();
        }
        this.needShowDatePicker = false;
    }

    /**
     * Never returns null. From API 11 the dialog's own picker is used; earlier, the private
     * mDatePicker field is read by reflection. If that fails, a new picker not shown in the dialog
     * is returned, so the caller can still set limits on it.
     */
    private DatePicker findDatePicker(DatePickerDialog dialog) {
        DatePicker picker;
        if(Build.VERSION.SDK_INT >= 11) {
            picker = dialog.getDatePicker();
        }
        else {
            picker = null;
            try {
                Field declaredField = dialog.getClass().getDeclaredField("mDatePicker");
                declaredField.setAccessible(true);
                picker = (DatePicker) declaredField.get(dialog);
            }
            catch(NoSuchFieldException e) {
                e.printStackTrace();
            }
            catch(IllegalAccessException ee) {
                ee.printStackTrace();
            }
        }

        if(picker == null) {
            picker = new DatePicker(this.mActivity);
        }
        return picker;
    }

    @Override
    protected void updateTitle() {
        // extraCount adds to the selection count, so 3 selected plus an extraCount of 2 shows 5 in
        // the title. At zero the other title is used and the bar is hidden.
        int count = selectedPhotos.size() + extraCount;
        if(count > 0) {
            setTitle(String.format(this.getResources().getString(2131564105), new Object[]{Integer.valueOf(count)}));
            selectBar.setVisibility(View.VISIBLE);
        }
        else {
            setTitle(this.getString(2131564108));
            selectBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View.OnClickListener createPhotoClickListener(int index, int type, String tag, PhotoCacheData data, SameDayPhoto photo) {
        return new PhotoClickListener(index, type, tag, data, photo);
    }

    @Override
    public View.OnClickListener createSelectAllClickListener(SameDayPhoto photo) {
        return new PhotoSelectAllClickListener(photo);
    }

    /**
     * Toggles every photo of one day. photoIds and photos from the SameDayPhoto are read as
     * parallel lists, with the photo at the same position as each id.
     */
    public class PhotoSelectAllClickListener implements View.OnClickListener {
        private SameDayPhoto sameDayPhoto;
        private ArrayList<Integer> photoIds;
        private ArrayList<PhotoCacheData> photos;

        public PhotoSelectAllClickListener(SameDayPhoto sameDayPhoto) {
            super();
            this.controller = MultipleModelController.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            // These fresh objects are replaced at once. With a null SameDayPhoto, the sameDayPhoto
            // field ends null and both lists stay empty.
            this.sameDayPhoto = new SameDayPhoto();
            this.photoIds = new ArrayList<Integer>();
            this.photos = new ArrayList<PhotoCacheData>();
            this.sameDayPhoto = sameDayPhoto;
            if (sameDayPhoto != null) {
                this.photoIds = sameDayPhoto.photoIds;
                this.photos = sameDayPhoto.photos;
            }
        }

        @Override
        public void onClick(View view) {
            // A selected view makes this click untick the day's photos; an unselected one ticks
            // them.
            int newChecked = view.isSelected() ? 0 : 1;
            // Nothing is done for an empty day or when its first photo is null.
            if (photos != null && photos.size()>0 && photos.get(0) != null) {
                // 循环设置这天的每张照片的选中状态并更新selectedPhotos,checkedIndexes
                int index;
                PhotoCacheData cacheData;
                String path;
                for (int i = 0; i < photoIds.size(); i++) {
                    if (photos.get(i) != null) {
                        index = photoIds.get(i).intValue();
                        cacheData = photos.get(i);
                        path = cacheData.lloc;

                        NetImageInfo info;
                        if (newChecked != 0) {
                            // At the limit, a toast with maxSelectCount shows and the whole loop
                            // stops, while photos ticked earlier in this click stay ticked. With
                            // room for one more, the first unticked photo is added and the second
                            // triggers the toast.
                            if (!canSelectMore()) {
                                String msg = String.format(AlbumEnv.getInstance().getContext().getString(2131564106),
                                        Integer.valueOf(MultipleModelController.this.maxSelectCount));
                                MultipleModelController.this.showToast(msg);
                                return;
                            }

                            // Already ticked photos are skipped, and the adapter is not refreshed
                            // for them.
                            if (checkedIndexes.contains(index))
                                continue;

                            checkedIndexes.add(index);
                            cacheData.isChecked = true;
                            selectionChanged = true;

                            // checkedIndexes and isChecked are updated before the info is made, so
                            // when create returns null the photo counts as ticked without entering
                            // selectedPhotos.
                            info = NetImageInfo.create(cacheData);
                            if(info == null) {
                                continue;
                            }

                            info.index = photoIds.get(i);

                            if (!selectedPhotos.contains(info))
                                selectedPhotos.add(info);

                            updateTitle();
                            updateSelectedBar(true);
                        } else {
                            // Boxed so that remove takes out the value, not the element at that
                            // position.
                            Integer IndexInteger = Integer.valueOf(index);
                            if (checkedIndexes.contains(IndexInteger))
                                checkedIndexes.remove(IndexInteger);
                            cacheData.isChecked = false;
                            selectionChanged = true;

                            info = NetImageInfo.create(cacheData);
                            if(info == null) {
                                continue;
                            }

                            info.index = photoIds.get(i);

                            // A photo with a null lloc path is unticked but stays in
                            // selectedPhotos.
                            if (path != null && selectedPhotos.contains(info))
                                selectedPhotos.remove(info);

                            updateTitle();
                            updateSelectedBar(false);
                        }

                        // 更新UI
                        refreshAdapter(getPhotoAdapter());
                    }
                }
            }
        }


        final MultipleModelController controller;

        public PhotoSelectAllClickListener(MultipleModelController controller, SameDayPhoto sameDayPhoto)
        {
          this.controller = controller;
          // Class-verification workaround: only references MobileQQ.
          if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
          this.sameDayPhoto = new SameDayPhoto();
          this.photoIds = new ArrayList();
          this.photos = new ArrayList();
          this.sameDayPhoto = sameDayPhoto;
          if (sameDayPhoto != null)
          {
            this.photoIds = sameDayPhoto.photoIds;
            this.photos = sameDayPhoto.photos;
          }
        }
    }
}
