/*
 * Drives the multi-select mode of the personal photo list. onLoadStart sets the layout, binds the
 * photo list and builds the selection bar. onPageEnd asks the album or video service for data, and
 * replies go to the controller's handler. Selection state lives in the inherited selectedKeys and
 * selectedImages collections: PhotoSelectAllClickListener edits them for a whole day group, and
 * the bottom grid adapter shows them. Deleting sends photo locations to the album service and
 * removes the photos from the local list at once. onSortModeChanged opens a date picker bounded by
 * the last selected item's time.
 */
package com.syteria.album.ui.controller;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.business.QZoneVideoService;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.album.ui.activity.PhotoListHelper;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.album.ui.activity.SelectedPhotoGridAdapter;
import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter;
import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter.OnClickImageViewListener;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.tencent.widget.GridView;

import cooperation.qzone.model.DbCacheData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.MultipleModelDateClickListener;
import unnamed.MultipleModelEmptyTextClickListener;
import unnamed.MultipleModelImageClickListener;
import unnamed.MultipleModelRefreshTask;
import unnamed.MultipleModelTitleClickListener;
import unnamed.SelectedPhotoItemClickListener;
import com.syteria.commoncode.module.photo.ui.adapter.PhotoListAdapter;
import com.syteria.util.image.NetImageInfo;
import com.tencent.qphone.base.util.BaseApplication;

public class MultipleModelController
  extends BasePhotoModelController
{
  /**
   * Created with the controller and attached to the photo adapter in bindListView.
   */
  private QZoneBasePhotoAdapter.OnClickImageViewListener photoClickListener = new MultipleModelImageClickListener(this);
  
  /**
   * Static entry point that lets classes outside this one reach the private deleteSelectedPhotos.
   */
  public static void callDeleteSelectedPhotos(MultipleModelController controller, List list, int index)
  {
    controller.deleteSelectedPhotos(list, index);
  }
  
  public MultipleModelController(Context paramContext, BaseActivity paramBaseActivity)
  {
    super(paramContext, paramBaseActivity);
  }
  
  private void deleteSelectedPhotos(List paramList, int paramInt)
  {
    // Deletion goes ahead only when isListEmpty() is true; otherwise openCustomList shows a
    // message and no request is sent.
    if (!isListEmpty())
    {
      openCustomList(2131365220);
      return;
    }
    sortingChanged = true;
    // The service receives each photo's lloc rather than the objects. Every list entry must be a
    // PhotoCacheData, or the cast fails.
    ArrayList localArrayList = new ArrayList(paramList.size());
    for (DbCacheData data : (List<DbCacheData>) paramList) {
      localArrayList.add(((PhotoCacheData) data).lloc);
    }
    albumService.deletePhotos(getHandler(), albumId, localArrayList, paramInt, sortingParams);
    // The local list is trimmed right after the request is sent, so the screen updates without
    // waiting for the service reply.
    if (photos != null)
    {
      photos.removeAll(paramList);
      onPhotosLoaded(photos, false);
    }
  }
  
  private DatePicker findDatePicker(DatePickerDialog paramDatePickerDialog)
  {
    DatePicker localDatePicker;
    // From API 11 the dialog exposes its picker; older versions read the private mDatePicker field
    // by reflection.
    if (Build.VERSION.SDK_INT >= 11) {
      localDatePicker = paramDatePickerDialog.getDatePicker();
    } else {
      try
      {
        Field localField = paramDatePickerDialog.getClass().getDeclaredField("mDatePicker");
        localField.setAccessible(true);
        localDatePicker = (DatePicker) localField.get(paramDatePickerDialog);
      }
      catch (NoSuchFieldException localNoSuchFieldException)
      {
        localNoSuchFieldException.printStackTrace();
        localDatePicker = null;
      }
      catch (IllegalAccessException localIllegalAccessException)
      {
        localIllegalAccessException.printStackTrace();
        localDatePicker = null;
      }
    }
    // Falls back to a new DatePicker that is not part of the dialog, so callers never receive
    // null.
    return localDatePicker == null ? new DatePicker(activity) : localDatePicker;
  }
  
  @Override
  public boolean hasMorePages()
  {
    finishWithResult(false);
    return false;
  }
  
  @Override
  public void initFromIntent(Intent paramIntent)
  {
    parseIntentExtras(paramIntent);
    initWxApi();
    initServices();
  }
  
  @Override
  protected void initWxApi()
  {
    super.initWxApi();
    Resources localResources = getResources();
    if (localResources != null) {
      bottomMargin = localResources.getDimensionPixelSize(2131493917);
    }
  }
  
  @Override
  protected void bindListView()
  {
    super.bindListView();
    // A new adapter is built for the album theme, the activity and whether the album belongs to
    // another user. The image click listener is set on it before the inner list receives it.
    setSelectedItems(QZoneAlbumUtil.createPhotoAdapter(albumTheme, (PhotoListHelper)activity, isOtherUserAlbum()));
    ((QZoneBasePhotoAdapter)getPhotoAdapter()).setOnClickImageViewListener(photoClickListener);
    prepareListView(true);
    View localView = getSortHeaderView();
    if (localView != null) {
      localView.setBackgroundResource(2130842250);
    }
    getRefreshListView().getListView().setAdapter(getPhotoAdapter());
    getRefreshListView().setSupportPullUp(true);
    updateLoadMoreState();
  }
  
  @Override
  public void onLoadEnd()
  {
    // The refresh is queued on a background thread before the select bar is laid out. In sorting
    // mode, edit mode is entered before loading is finished.
    refreshInBackground(true);
    updateSelectBarLayout();
    if (isSortingMode) {
      enterEditMode();
    }
    finishLoading();
  }
  
  @Override
  public void enterEditMode()
  {
    // Edit mode also turns on upload-time display in the adapter, when one exists.
    isInSelectMode = true;
    if (getPhotoAdapter() != null) {
      ((QZoneBasePhotoAdapter)getPhotoAdapter()).setShowUploadTime(true);
    }
    showSelectionUi();
  }
  
  @Override
  public void refreshInBackground(boolean paramBoolean)
  {
    // The work is posted to the shared handler thread named RealTime_HandlerThread instead of
    // running on the UI thread.
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new MultipleModelRefreshTask(this, paramBoolean));
  }
  
  @Override
  public void onLoadStart()
  {
    // The layout must be set first, because the empty hint, the list and the selection bar all
    // look up their views in it.
    activity.setContentView(2130904259);
    showEmptyHint();
    bindListView();
    setupSortingView();
    vipReminderService.attach(activity);
  }
  
  @Override
  protected void setupSortingView()
  {
    selectBar = ((RelativeLayout)activity.findViewById(2131301519));
    // The bar is made visible only when images are already selected; otherwise its visibility is
    // left as the layout sets it.
    if ((selectedImages.size() > 0) && (selectBar.getVisibility() != View.VISIBLE)) {
      selectBar.setVisibility(View.VISIBLE);
    }
    photoScrollView = ((HorizontalScrollView)activity.findViewById(2131297112));
    titleText = ((TextView)activity.findViewById(2131301406));
    updateSelectedCount();
    selectedGrid = ((GridView)activity.findViewById(2131301520));
    // The grid adapter is built on the same selectedImages list that the select-all listener
    // edits.
    selectedAdapter = new SelectedPhotoGridAdapter(selectedImages, activity);
    selectedGrid.setAdapter(selectedAdapter);
    updateSelectedPreview(true);
    selectedGrid.setOnItemClickListener(new SelectedPhotoItemClickListener(this));
    titleText.setOnClickListener(new MultipleModelTitleClickListener(this));
    super.setupSortingView();
  }
  
  @Override
  protected void showEmptyHint()
  {
    super.showEmptyHint();
    getEmptyTextView().setOnClickListener(new MultipleModelEmptyTextClickListener(this));
    // The title keeps its space in the layout.
    getTitleTextView().setVisibility(View.INVISIBLE);
  }
  
  @Override
  public boolean prepareListView(boolean paramBoolean)
  {
    ((QZonePersonalPhotoListActivity)activity).updateListState(paramBoolean);
    return true;
  }
  
  @Override
  public void onPageEnd()
  {
    if (albumService != null)
    {
      // viewState 0 loads the album given by albumId, or the owner's videos for a video album; any
      // other value loads the owner's photo list.
      if (viewState == 0)
      {
        if ((isSortingMode) && (sortingParams != null))
        {
          // In sorting mode key 2 is set to "1", and sortingParams becomes busiParam. busiParam is
          // sent only while isSortingMode is true.
          sortingParams.put(2, "1");
          busiParam = sortingParams;
        }
        if (!isVideoAlbum()) {
          albumService.getPhotoList(albumOwnerUin.longValue(), albumId, albumAnswer, null, faceUin, isSortingMode ? busiParam : null, albumTheme, getHandler(), qqUrl);
        } else {
          QZoneVideoService.getInstance().getVideoList(albumOwnerUin.longValue(), getHandler());
        }
      }
      else
      {
        albumService.getOwnerPhotoList(albumOwnerUin.longValue(), getHandler());
      }
    }
  }
  
  @Override
  public void onSortModeChanged(boolean paramBoolean)
  {
    // Runs only when refreshEnabled is set or the argument is true, and at least one item is
    // selected. refreshEnabled is cleared here, so later calls need a true argument until the flag
    // is set again.
    if (((refreshEnabled) || (paramBoolean)) && (!selectedItems.isEmpty()))
    {
      refreshEnabled = false;
      // Timestamps are in seconds and are scaled to milliseconds; for example, 1,500,000,000 s
      // becomes 1,500,000,000,000 ms.
      long l = !isVideoAlbum() ? ((PhotoCacheData)selectedItems.get(selectedItems.size() - 1)).uploadtime * 1000L
          : ((VideoCacheData)selectedItems.get(selectedItems.size() - 1)).timestamp * 1000L;
      Calendar localCalendar = Calendar.getInstance(Locale.CHINA);
      localCalendar.setTimeInMillis(l);
      // Calendar fields 1, 2 and 5 are year, month and day of month, so the dialog opens on the
      // last selected item's date.
      DatePickerDialog localDatePickerDialog = new DatePickerDialog(activity, null, localCalendar.get(1), localCalendar.get(2), localCalendar.get(5));
      DatePicker localDatePicker = findDatePicker(localDatePickerDialog);
      if (Build.VERSION.SDK_INT >= 11)
      {
        // The maximum is 23:59:59 on that date. The minimum keeps that time of day and sets the
        // year to 1970 with month index 1, which Calendar counts as February.
        localCalendar.set(localCalendar.get(1), localCalendar.get(2), localCalendar.get(5), 23, 59, 59);
        localDatePicker.setMaxDate(localCalendar.getTimeInMillis());
        localCalendar.set(1970, 1, 1);
        localDatePicker.setMinDate(localCalendar.getTimeInMillis());
      }
      MultipleModelDateClickListener clickListener = new MultipleModelDateClickListener(this, localDatePicker);
      // Both dialog buttons share one listener, which is given the picker.
      localDatePickerDialog.setButton(-1, "取消", clickListener);
      localDatePickerDialog.setButton(-2, "保存", clickListener);
      try
      {
        // Any exception from show() is swallowed, and the dialog then simply does not appear.
        localDatePickerDialog.show();
      }
      catch (Exception localException) {}
    }
  }

/**
 * Keeps the photo's index, position, tag and same-day group, but onClick passes only the clicked
 * view to onPhotoClick.
 */
public static class PhotoClickListener
  implements View.OnClickListener
{
  final MultipleModelController controller;
  private int index;
  private String tag;
  private PhotoCacheData photo;
  private int position = 2;

  private PhotoListAdapter.SameDayPhoto sameDayPhoto;

  public PhotoClickListener(MultipleModelController controller, int index, int position, String tag, PhotoCacheData photo, PhotoListAdapter.SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    this.index = index;
    this.position = position;
    this.tag = tag;
    this.photo = photo;
    this.sameDayPhoto = sameDayPhoto;
  }

  @Override
  public void onClick(View view) {
    this.controller.onPhotoClick(view);
  }
}

/**
 * Selects or deselects every photo of one same-day group with a single tap. sameDayPhoto.positions
 * and sameDayPhoto.photos are read as parallel lists, and positions gives each photo's key in
 * selectedKeys. With no group, both lists stay empty.
 */
public static class PhotoSelectAllClickListener
  implements View.OnClickListener
{
  final MultipleModelController controller;
  private PhotoListAdapter.SameDayPhoto sameDayPhoto = new PhotoListAdapter.SameDayPhoto();

  private ArrayList indexes = new ArrayList();
  private ArrayList photos = new ArrayList();

  public PhotoSelectAllClickListener(MultipleModelController controller, PhotoListAdapter.SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    this.sameDayPhoto = sameDayPhoto;
    if (sameDayPhoto != null) {
      this.indexes = sameDayPhoto.positions;
      this.photos = sameDayPhoto.photos;
    }
  }

  @Override
  public void onClick(View view) {
    // The view's current selected state sets the direction: an unselected view selects the group,
    // and a selected one clears it.
    boolean selectPhotos = !view.isSelected();
    int photoIndex;
    PhotoCacheData photo;

    // Nothing happens when the group is empty or its first photo is null; later null entries are
    // skipped one by one.
    if ((this.photos != null) && (this.photos.size() > 0) && (this.photos.get(0) != null))
    {
      for (int i = 0; i < this.indexes.size(); i++) {
        if (this.photos.get(i) == null) {
          continue;
        }
        NetImageInfo photoInfo;
        photoIndex = ((Integer)this.indexes.get(i)).intValue();
        photo = (PhotoCacheData)this.photos.get(i);
        String imageUrl = photo.lloc;

        if (selectPhotos) {
          // When canSelectMore is false, the whole loop ends with a message naming maxSelectCount,
          // and photos already handled in this tap stay selected.
          if (!this.controller.canSelectMore()) {
            String retStr = String.format(BaseApplication.getContext().getString(2131366534), new Object[] { Integer.valueOf(this.controller.maxSelectCount) });

            this.controller.showMessage(retStr);
            return;
          }
          // Photos whose key is already selected are skipped, so a key is never added twice. For
          // example, with keys 3, 4 and 5 and key 4 already selected, only 3 and 5 are added.
          if (!this.controller.selectedKeys.contains(Integer.valueOf(photoIndex))) {
            this.controller.selectedKeys.add(Integer.valueOf(photoIndex));
          }
          else {
            continue;
          }

          photo.isChecked = true;
          this.controller.selectedHasChange = true;
          photoInfo = NetImageInfo.create(photo);
          // A photo with no NetImageInfo stays checked and keyed, but skips the preview list,
          // count and grid updates.
          if (photoInfo == null) continue;
          photoInfo.index = ((Integer)this.indexes.get(i)).intValue();
          if (!this.controller.selectedImages.contains(photoInfo)) {
            this.controller.selectedImages.add(photoInfo);
          }

          this.controller.updateCountText();
          this.controller.updateSelectedGrid(true);
        } else {
         if (!this.controller.selectedKeys.contains(Integer.valueOf(photoIndex))) {
            continue;
          }

          // The boxed Integer makes List.remove(Object) remove the key by value, not the entry at
          // that position.
          this.controller.selectedKeys.remove(Integer.valueOf(photoIndex));

          photo.isChecked = false;
          this.controller.selectedHasChange = true;
          photoInfo = NetImageInfo.create(photo);
          if (photoInfo == null) continue;
          photoInfo.index = ((Integer)this.indexes.get(i)).intValue();
          if ((imageUrl != null) && (this.controller.selectedImages.contains(photoInfo))) {
            this.controller.selectedImages.remove(photoInfo);
          }
          this.controller.updateCountText();
          this.controller.updateSelectedGrid(false);
        }
        // The adapter is set again after each changed photo, so the list picks up the new
        // isChecked flags.
        this.controller.setListAdapter(this.controller.getAdapter());
      }
    }
  }
}
}
