/*
 * Drives the single-pick mode of the personal photo list, which picks one photo and returns its
 * local file. A tap on a photo goes through chooseTag to getPhotoFile. When the big image is
 * already in the image cache, its path is sent back as the activity result. Otherwise the image is
 * loaded with SingleModelImageLoadListener while a loading dialog that cannot be cancelled is
 * shown. The static call* methods let outside classes run the private steps. List loading follows
 * the same path as the multi-select controller, but without the selection bar.
 */
package com.syteria.album.ui.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.business.QZoneVideoService;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.ui.activity.PhotoListHelper;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter;
import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter.ImageViewTag;
import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter.OnClickImageViewListener;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;

import java.io.File;

import unnamed.SingleModelDialogKeyListener;
import unnamed.SingleModelImageClickListener;
import unnamed.SingleModelImageLoadListener;
import unnamed.SingleModelRefreshTask;
import android.app.Activity;

public class SingleModelController
  extends BasePhotoModelController
{
  private QZoneBasePhotoAdapter.OnClickImageViewListener photoClickListener = new SingleModelImageClickListener(this);
  private ProgressBar progressBar = null;
  private TextView messageView = null;
  private ImageView iconView = null;
  
  /**
   * Static entry points let classes outside this one run the private chooseTag, finishWithFile and
   * updateMessageText.
   */
  public static void callChooseTag(SingleModelController controller, QZoneBasePhotoAdapter.ImageViewTag tag)
  {
    controller.chooseTag(tag);
  }
  
  public static void callFinishWithFile(SingleModelController controller, File file)
  {
    controller.finishWithFile(file);
  }
  
  public static void callUpdateMessageText(SingleModelController controller, String message)
  {
    controller.updateMessageText(message);
  }
  
  public SingleModelController(Context paramContext, BaseActivity paramBaseActivity)
  {
    super(paramContext, paramBaseActivity);
  }
  
  private void chooseTag(QZoneBasePhotoAdapter.ImageViewTag paramImageViewTag)
  {
    if (paramImageViewTag != null)
    {
      // getPhotoFile returns null whenever the file still has to be fetched, so in that case
      // nothing more happens here.
      File localFile = getPhotoFile((PhotoCacheData)paramImageViewTag.photo);
      if (localFile != null) {
        finishWithFile(localFile);
      }
    }
  }
  
  private void finishWithFile(File paramFile)
  {
    // The file must exist on disk. Its path is returned under key_cover_selected_img_path with
    // RESULT_OK before the screen closes; a missing file shows a message instead.
    if ((paramFile != null) && (paramFile.exists()))
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("key_cover_selected_img_path", paramFile.getPath());
      activity.setResult(Activity.RESULT_OK, localIntent);
      finishActivity();
      return;
    }
    openCustomList(2131365398);
  }
  
  public void showLoadingDialog(String paramString)
  {
    // Does nothing while the dialog is showing. The dialog is built once, cannot be cancelled by
    // touch or back key, and is reused with the new message on later calls.
    if ((dialog == null) || (!dialog.isShowing()))
    {
      if (dialog == null)
      {
        dialog = new Dialog(activity, 2131558659);
        dialog.setContentView(2130904285);
        messageView = ((TextView)dialog.findViewById(2131296606));
        iconView = ((ImageView)dialog.findViewById(2131301656));
        progressBar = ((ProgressBar)dialog.findViewById(2131296605));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new SingleModelDialogKeyListener(this));
        iconView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
      }
      messageView.setText(paramString);
      if (dialog != null) {
        try
        {
          dialog.show();
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
    }
  }
  
  private File getPhotoFile(PhotoCacheData paramPhotoCacheData)
  {
    File localFile1 = null;
    String str;
    // The big image URL is the cache key; without picItem or bigUrl, every lookup and load below
    // runs with a null key.
    if ((paramPhotoCacheData.picItem != null) && (paramPhotoCacheData.picItem.bigUrl != null)) {
      str = paramPhotoCacheData.picItem.bigUrl.url;
    } else {
      str = null;
    }
    File localFile2 = ImageLoader.getInstance().getCachedFile(str);
    if (localFile2 != null)
    {
      // A cache entry whose file is gone is cleared from both the file cache and the memory cache
      // before the image is loaded again.
      if (localFile2.exists()) {
        return localFile2;
      }
      QZLog.i("BasePhotoModelController", "removeImageFile");
      ImageLoader.getInstance().clearImageFile(str);
      ImageLoader.getInstance().clearImageCache(str);
    }
    SingleModelImageLoadListener localListener = new SingleModelImageLoadListener(this, str);
    ImageLoader.Options localOptions = ImageLoader.Options.obtain();
    localOptions.skipDecode = true;
    // A non-null return from loadImage shows a message; a null return opens the loading dialog
    // instead.
    if (ImageLoader.getInstance().loadImage(str, localListener, localOptions) != null) {
      openCustomList(2131365398);
    } else {
      showLoadingDialog(getString(2131365494));
    }
    // Always null here, since an existing cached file is returned earlier.
    return localFile1;
  }
  
  private void updateMessageText(String paramString)
  {
    // Works only after showLoadingDialog has built the dialog, which also sets messageView,
    // iconView and progressBar. The new text then replaces the spinner.
    if (dialog != null)
    {
      messageView.setText(paramString);
      iconView.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
    }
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
  protected void bindListView()
  {
    super.bindListView();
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
    isInSelectMode = true;
    if (getPhotoAdapter() != null) {
      ((QZoneBasePhotoAdapter)getPhotoAdapter()).setShowUploadTime(true);
    }
    showSelectionUi();
  }
  
  @Override
  public void refreshInBackground(boolean paramBoolean)
  {
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new SingleModelRefreshTask(this, paramBoolean));
  }
  
  @Override
  public void onLoadStart()
  {
    // Unlike the multi-select controller, this does not call setupSortingView, so no selection bar
    // is built.
    activity.setContentView(2130904259);
    showEmptyHint();
    bindListView();
    vipReminderService.attach(activity);
  }
  
  @Override
  protected void setupSortingView()
  {
    super.setupSortingView();
  }
  
  @Override
  protected void showEmptyHint()
  {
    super.showEmptyHint();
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
      // viewState 0 fetches albumId's photos, or the owner's videos for a video album; other
      // states fetch the owner's photo list.
      if (viewState == 0)
      {
        if ((isSortingMode) && (sortingParams != null))
        {
          // In sorting mode key 2 is set to "1", and sortingParams becomes busiParam. busiParam is
          // passed only while isSortingMode is true.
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
}
