/*
 * Runs a full-screen picture viewer activity that reads its setup from intent extras or saved
 * state, picks a mode-specific controller and hosts a gallery whose scene root view carries the
 * top and bottom overlays. onCreate loads state, attaches the gallery manager, resets reporting
 * state and then lets the controller decide whether the subclass builds its content view now; the
 * controller's messages come back through messageHandler. Menu handling builds an action sheet
 * lazily and leaves item setup and showing to subclass hooks. Saving a picture copies or
 * re-encodes the cached file into a target directory on a background thread and reports the
 * outcome to a Handler by message code.
 */
package com.syteria.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.ActionSheetDialog;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.network.NetworkState;
import com.syteria.network.downloader.DownloaderManager;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.business.BasePicureViewController;
import com.syteria.preview.service.PictureManager;
import com.syteria.util.FileUtil;
import com.syteria.util.QZLog;
import com.syteria.util.SDCardUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.image.ImageUtil;
import com.tencent.common.galleryactivity.GalleryManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import cooperation.qzone.model.PhotoInfo;

import java.io.File;

import unnamed.PictureViewerGalleryManager;
import unnamed.PictureViewerPrimaryClickListener;
import unnamed.PictureViewerSecondaryClickListener;
import unnamed.PictureViewerSaveHandler;
import unnamed.PictureViewerLoadRunnable;
import unnamed.PictureViewerPathHandler;
import unnamed.PictureViewerPhotoDirRunnable;
import unnamed.PictureViewerMessageHandler;
import android.app.Activity;

/**
 * Subclasses supply initContentView and override the empty hooks for views, collect state and menu
 * items.
 */
public abstract class BasePictureViewer extends BasePluginActivity
{
  /**
   * Request code used by forwardThumb; onActivityResult shows a confirmation toast only for
   * RESULT_OK with this code.
   */
  public static final int FORWARD_REQUEST_CODE = 1000;
  protected static final int ITEM_TYPE_1 = 1;
  protected static final int ITEM_TYPE_2 = 2;
  protected static final int ITEM_TYPE_3 = 3;
  protected static final int ITEM_TYPE_4 = 4;
  protected static final int ITEM_TYPE_5 = 5;
  protected static final int ITEM_TYPE_6 = 6;
  protected static final int ITEM_TYPE_7 = 7;
  private static final int PRIVATE_TYPE_1 = 1;
  private static final int PRIVATE_TYPE_2 = 2;
  private static final int PRIVATE_TYPE_3 = 3;
  public static final String TAG = BasePictureViewer.class.getSimpleName();
  /**
   * Null until createActionSheet runs, and it stays null whenever showMenu is false, so every use
   * checks for null first.
   */
  protected ActionSheetDialog actionSheet;
  /**
   * Refreshed from QZoneConfigHelper in initState on each create.
   */
  protected int configValue = 0;
  protected View headerView;
  protected boolean hasReported = false;
  public LayoutInflater inflater;
  protected boolean isPrepared = true;
  /**
   * Attached in onCreate and detached in onDestroy; its scene's root view is the RelativeLayout
   * that the overlay methods add to.
   */
  private GalleryManager galleryManager = new PictureViewerGalleryManager(this);
  /**
   * Created lazily by startLoadTask before the load runnable is posted, and exposed to outside
   * code only through getLoadHandler.
   */
  private Handler loadHandler;
  /**
   * Handed to the controller in dispatchToController; onDestroy removes its pending callbacks and
   * messages.
   */
  protected Handler messageHandler = new PictureViewerMessageHandler(this);
  /**
   * Selects the controller from PictureManager; mode 6 also turns off the back animation, and
   * openActionPanel uses it for the qun check.
   */
  public int mode = 0;
  protected boolean actionSheetShown = false;
  public boolean needBackAnimation = true;
  /** Which neighbours the gallery preloads as the user swipes: 0 both, 1 only the next, 2 only the previous. */
  public int browseDirection = 0;
  public BasePicureViewController pictureController;
  /**
   * Forced to 3 when the network type is 3, otherwise taken from the "preload_flag" extra, default
   * 0.
   */
  protected int preloadFlag;
  /**
   * Created lazily by startSaveTask, read back through getSaveHandler.
   */
  private Handler saveHandler;
  /**
   * When false no action sheet is ever built, so both menu paths do nothing.
   */
  private boolean showMenu = true;
  /**
   * Lets showOnceToast show its toast at most once per activity instance.
   */
  protected boolean toastShown = false;

  /**
   * These static bridges give code outside the class access to the private handlers and task
   * starters without widening their visibility.
   */
  public static Handler getLoadHandler(BasePictureViewer viewer)
  {
    return viewer.loadHandler;
  }

  public static void runSaveTask(BasePictureViewer viewer)
  {
    viewer.startSaveTask();
  }

  public static void copyPicture(BasePictureViewer viewer, Context context, PhotoInfo photoInfo, String directory, Handler handler)
  {
    viewer.savePictureCopy(context, photoInfo, directory, handler);
  }

  public static Handler getSaveHandler(BasePictureViewer viewer)
  {
    return viewer.saveHandler;
  }

  public static void runLoadTask(BasePictureViewer viewer)
  {
    viewer.startLoadTask();
  }

  /**
   * Copies the photo into the given directory and reports to the handler:
   * what 1 on failure, 2 with the saved path in obj on success, 3 when storage is not writable.
   */
  private void savePictureCopy(Context context, PhotoInfo photoInfo, String directory, Handler handler)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1hom3uIG1GDI0c+VZEoDTShekxrP0FDp0LE1Hpf8PSc6zNjgNdefYZDKs0cW7hjBjg==", 0);
    // One pooled message is sent exactly once on every path below, with what set before sending
    // and obj set only on success.
    Message message = Message.obtain();
    if (photoInfo == null)
    {
      message.what = 1;
      QZLog.info("QZLog", "copyPictrue-save error photoInfo == null");
      handler.sendMessage(message);
    }
    else if (!SDCardUtil.isSdCardAvailable())
    {
      message.what = 3;
      QZLog.info("QZLog", "copyPictrue-save error sd is not writeable");
      handler.sendMessage(message);
    }
    else
    {
      // The condition is true for every url except the default-cover marker string; that marker
      // goes to the else branch, which saves a bundled drawable instead of a cached file.
      if (!((!TextUtils.isEmpty(photoInfo.url)) && (photoInfo.url.equals("QzoneDefaultCover"))))
      {
        ImageLoader imageLoader = ImageLoader.getInstance();
        File file = imageLoader.resolveFile(photoInfo.url);
        // The fallback url is tried only when the primary url has no cached file and noFallback is
        // false.
        if ((file == null) && (!photoInfo.noFallback)) {
          file = imageLoader.resolveFile(photoInfo.fallbackUrl);
        }
        if ((file == null) || (!file.exists()))
        {
          // what is preset to 1, so if no usable in-memory bitmap exists either, the handler still
          // gets a failure.
          message.what = 1;
          QZLog.info("QZLog", "copyPictrue-save error file == null");
          // No cached file: fall back to the bitmap held in memory
          Bitmap cachedBitmap = ImageLoader.getInstance().getCachedBitmap(photoInfo.url);
          if ((cachedBitmap != null) && (!cachedBitmap.isRecycled()))
          {
            // The name is the directory plus the current millis, with no separator added, so
            // the directory must end with one. For example, "dir/" at time 1234 gives
            // "dir/1234.jpeg".
            String bitmapPath = directory + String.valueOf(System.currentTimeMillis()) + ".jpeg";
            boolean saved = ImageUtil.saveBitmap(cachedBitmap, bitmapPath, Bitmap.CompressFormat.JPEG, 90, true);
            // A save that returns false leaves what at 1 and obj null.
            message.what = saved ? 2 : 1;
            if (saved)
            {
              QZLog.info("QZLog", "copyPictrue-loadBitmap saveSuccess");
              message.obj = bitmapPath;
            }
          }
          handler.sendMessage(message);
          return;
        }
        String suffix = getImageSuffix(file.getAbsolutePath());
        if (suffix == null)
        {
          message.what = 1;
          QZLog.info("QZLog", "copyPictrue-save error postfix == null");
          handler.sendMessage(message);
          return;
        }
        // The suffix comes from the decoded header, not the file name, so a cached file without an
        // extension is still classified.
        boolean isWebp = suffix.equals("webp");
        boolean converted = false;
        String jpegPath = null;
        // webp files are converted to jpeg; a plain copy is made if that fails
        if (isWebp)
        {
          try
          {
            // Decoding the whole bitmap can run out of memory; the catch below leaves converted
            // false, so the plain copy path runs instead.
            Bitmap decodedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (decodedBitmap != null)
            {
              jpegPath = directory + String.valueOf(System.currentTimeMillis()) + ".jpeg";
              converted = ImageUtil.saveBitmap(decodedBitmap, jpegPath, Bitmap.CompressFormat.JPEG, 90, true);
            }
          }
          catch (OutOfMemoryError error)
          {
            QZLog.info(TAG, error.toString());
          }
        }
        // Non-webp files, and webp files that could not be re-encoded, are copied byte for byte
        // with their detected suffix; for example a png cached at time 1234 becomes
        // "dir/1234.png".
        if (((isWebp) && (!converted)) || (!isWebp))
        {
          String copyPath = directory + String.valueOf(System.currentTimeMillis()) + "." + suffix;
          FileUtil.copyFile(file.getAbsolutePath(), copyPath);
          // what is set to 2 once copyFile returns; its result is not checked here.
          message.what = 2;
          message.obj = copyPath;
        }
        else if ((isWebp) && (converted))
        {
          message.what = 2;
          message.obj = jpegPath;
        }
      }
      else
      {
        // The default cover has no cached file, so the bundled image is decoded from resources and
        // written as a JPEG at quality 90.
        String coverPath = directory + String.valueOf(System.currentTimeMillis()) + ".jpeg";
        boolean saved = ImageUtil.saveBitmap(BitmapFactory.decodeResource(getResources(), 2130839272), coverPath, Bitmap.CompressFormat.JPEG, 90, true);
        message.what = saved ? 2 : 1;
        if (saved) {
          message.obj = coverPath;
        }
      }
      handler.sendMessage(message);
    }
  }

  // Decodes only the bounds; a readable image without a mime type is taken as webp
  public static String getImageSuffix(String path)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With inJustDecodeBounds only the header is read and no pixel memory is allocated, so this is
    // cheap even for large files.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    if ((options.outWidth > 0) && (options.outHeight > 0) && (options.outMimeType == null)) {
      return "webp";
    }
    if (options.outMimeType != null)
    {
      int i = options.outMimeType.indexOf('/');
      if (i != -1) {
        return options.outMimeType.substring(i + 1);
      }
    }
    return "png";
  }

  /**
   * Runs once per create after state is loaded: clears the reported flag, reads the config value
   * and reports the viewer opening with the caller's "refer" extra.
   */
  protected void initState()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1qH9QpdccOKIA7XiDKPVPSM=", 0);
    this.hasReported = false;
    this.configValue = QZoneConfigHelper.getConfigValue();
    ClickReport.report(4, getIntent().getStringExtra("refer"), new int[] { 301, 1 });
  }

  public void IOnSetTheme()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1qP58hWhhpG5/U73NLlDlJ8=", 0);
    setTheme(2131624284);
  }

  @Override
  public boolean IIsWrapContent()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1gDxM+gFCBuKDl2hGLGiRq7MUbHKrspFDQ==", 0);
    // Always false for this viewer.
    return false;
  }

  /**
   * Called by dispatchToController only once the controller reports its data ready.
   */
  protected abstract void initContentView();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1qaXVmJa+HkT7sASTaaE9aKXoeisgJhWIA==", 0);
    // The window mode is set before super.onCreate, so it is in place before the window content is
    // created.
    getWindow().setSoftInputMode(32);
    super.onCreate(savedInstanceState);
    // Clears a static flag on DownloaderManager; nothing in this class sets it back.
    DownloaderManager.enabled = false;
    this.inflater = LayoutInflater.from(this);
    // A saved bundle wins over the intent extras, so a recreated activity keeps its restored mode
    // and controller rather than re-reading the launch arguments.
    if (savedInstanceState != null) {
      restoreState(savedInstanceState);
    } else {
      readArguments(getIntent().getExtras());
    }
    this.galleryManager.attach(this);
    initState();
    // Must follow state loading, because it dereferences pictureController, which only
    // readArguments or restoreState assigns.
    dispatchToController();
  }

  protected void readArguments(Bundle arguments)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1kHBu4+bWhyqHppO093R8SJcvg0FQGceqg==", 0);
    if (NetworkState.getInstance().getNetworkType() == 3) {
      this.preloadFlag = 3;
    } else {
      // The network check comes first, so on network type 3 the caller's preload_flag is ignored.
      this.preloadFlag = arguments.getInt("preload_flag", 0);
    }
    this.showMenu = arguments.getBoolean("show_menu", true);
    // A missing "mode" extra reads as 0.
    this.mode = arguments.getInt("mode");
    if (this.mode == 6) {
      this.needBackAnimation = false;
    }
    this.pictureController = PictureManager.getInstance().getPicureViewController(this.mode);
    // The controller parses its own extras from the same bundle after this class has taken its
    // keys.
    this.pictureController.readArguments(arguments);
  }

  @Override
  public void IOnSaveInstanceState(Bundle outState)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1j0+VIzcW68II07EEtRlxSL1Ajd73XYOJHnfWePyt65d", 0);
    super.IOnSaveInstanceState(outState);
    // Forwards to onSaveInstanceState so the plugin host's save call stores the same keys as a
    // normal save.
    onSaveInstanceState(outState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1nD4WMPRoKysUouPygaXwIKiOxNZ9GPvqnccwsfZYI3q", 0);
    // These keys must match restoreState exactly; needBackAnimation is saved directly, since
    // restoreState does not re-derive it from mode.
    outState.putInt("preload_flag", this.preloadFlag);
    outState.putBoolean("show_menu", this.showMenu);
    outState.putBoolean("need_back_animation", this.needBackAnimation);
    outState.putInt("mode", this.mode);
    this.pictureController.saveState(outState);
  }

  protected void restoreState(Bundle savedState)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1uQzUUF8WxgpFQZcf1H5DQ5cvg0FQGceqg==", 0);
    this.preloadFlag = savedState.getInt("preload_flag");
    this.showMenu = savedState.getBoolean("show_menu");
    this.needBackAnimation = savedState.getBoolean("need_back_animation");
    this.mode = savedState.getInt("mode");
    // The controller is looked up again by the restored mode and then restores its own saved
    // fields.
    this.pictureController = PictureManager.getInstance().getPicureViewController(this.mode);
    this.pictureController.restoreState(savedState);
  }

  public void showOnceToast()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1mZO64YNxo3/EOYyKzrJRPZh2oKnOhvSnQ==", 0);
    if (!this.toastShown)
    {
      this.toastShown = true;
      ToastUtil.show(2131561053);
    }
  }

  protected void addTopView(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1rm900YLCHkGfLd2eID9UwsiUH8f6AH8iw==", 0);
    // The view is anchored to the parent's top and centred horizontally at full width; nothing is
    // added if the scene has no root view or the view is null.
    RelativeLayout root = (RelativeLayout)this.galleryManager.getScene().getRootView();
    if ((root == null) || (view == null)) {
      return;
    }
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(10, -1);
    params.addRule(14, -1);
    // Each top view gets the same fixed id, and bottom views get another, so code elsewhere can
    // find the bars by id.
    view.setId(2131230914);
    root.addView(view, params);
  }

  /** The scene's root layout, which holds the gallery and any views laid over it. */
  protected RelativeLayout getContentContainer()
  {
    return (RelativeLayout)this.galleryManager.getScene().getRootView();
  }

  protected void addBottomView(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1iL2rdIPbwv+etnrfFu4bYAiUH8f6AH8iw==", 0);
    RelativeLayout root = (RelativeLayout)this.galleryManager.getScene().getRootView();
    if ((root == null) || (view == null)) {
      return;
    }
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Same as addTopView but anchored to the parent's bottom.
    params.addRule(12, -1);
    params.addRule(14, -1);
    view.setId(2131230915);
    root.addView(view, params);
  }

  protected void dispatchToController()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1ryzwXbihA8vGCld6hVjfII=", 0);
    // If data is not ready, no content view is built here; the handler is attached either way so
    // the controller's messages reach this activity.
    if (this.pictureController.isDataReady()) {
      initContentView();
    }
    this.pictureController.attachHandler(getMessageHandler());
  }

  @Override
  public boolean onKeyLongPress(int keyCode, KeyEvent event)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1olmk/iLelQ9zogUcQSqO+c9ILuKjeYfS9DKSuDgS8Nv", 0);
    return super.onKeyLongPress(keyCode, event);
  }

  /**
   * Opens the feed action panel for a result with requestCode; the parcelable extra is added only
   * when non-null, and in qun mode the controller's qun id is added too.
   */
  protected void openActionPanel(Context context, int requestCode, String textHint, Parcelable parcelable, String cacheKey)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1h3sDBREvy7Fjrj9RhGLGa8aZrVlyelJIfqAXYs1xKOXf+6lMpySQQL4MUkKudBVaAYxpYVP630LL3pfoDAyXo0=", 0);
    Intent intent = new Intent(context, FeedActionPanelActivity.class);
    intent.putExtra("extraRequestCode", requestCode);
    intent.putExtra("extraCacheKey", cacheKey);
    intent.putExtra("canVertical", true);
    intent.putExtra("feedTextHintKey", textHint);
    if (parcelable != null) {
      intent.putExtra("extraIntentKeyParcelable", parcelable);
    }
    if (BasePicureViewController.isQunMode(this.mode))
    {
      intent.putExtra("extraIsQun", true);
      intent.putExtra("extraIsQunID", this.pictureController.qunInfo.qunId);
    }
    startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1tZBCvkfHu01hNeyoWqi9Ea9b7gZruDxEDBMBIpsNEuTehoDXaA2194=", 0);
    // Cancelled results return here without reaching super; OK and every other non-cancel code are
    // passed on.
    if (resultCode != Activity.RESULT_CANCELED)
    {
      if ((resultCode == Activity.RESULT_OK) && (requestCode == FORWARD_REQUEST_CODE))
        ToastUtil.show(2131561016);
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * The gallery selected another picture or its data changed: the views bound to the current
   * picture follow.
   */
  public void updateViews()
  {
    // Delegates so that the views and the collect state refresh in that order.
    reloadCurrentPage();
  }

  /** The current page was selected or reloaded: its views and its collect state follow. */
  protected void reloadCurrentPage()
  {
    refreshViews();
    refreshCollectState();
  }

  /** Hook for viewers that offer collect: re-reads the current picture's collect state. */
  protected void refreshCollectState()
  {
  }

  /** Hook for viewers whose views show the current picture; the base viewer has none. */
  protected void refreshViews()
  {
  }

  /** A long press on a picture opens the viewer's menu. */
  public void onLongClickPhoto()
  {
    // Routed to openMenu, so a long press obeys showMenu like the menu key does.
    openMenu();
  }

  /** A single tap on a picture shows or hides the viewer's bars. */
  public void onPhotoClick()
  {
    toggleBarsVisibility();
  }

  /** A viewer without bars closes on a tap; viewers with bars override this to show or hide them. */
  public void toggleBarsVisibility()
  {
    // Subclasses with bars override this, otherwise a tap closes the viewer.
    finish();
  }

  /** Without a back animation the viewer finishes directly instead of animating out. */
  public boolean shouldFinishOnBack()
  {
    // True only when needBackAnimation is false, as in mode 6 or after restoring a false value.
    return !this.needBackAnimation;
  }

  protected void onMenuInit()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1vzRqDb47k5RPSVTI+ujP5yeK8D8/jFUvQ==", 0);
  }

  protected void createActionSheet()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1meMF/LccjA1QUHnuIUT+ncvbs1Di5ZP6y7CGq1gjpVH", 0);
    // The sheet gets the two base buttons with ids 2 and 3 and their click listeners; onMenuInit
    // then lets subclasses add their own.
    if (this.showMenu)
    {
      this.actionSheet = new ActionSheetDialog(this, 2131624526);
      this.actionSheet.addButtonWithId(2, 2131561056, 0, new PictureViewerPrimaryClickListener(this));
      this.actionSheet.addButtonWithId(3, 2131561055, 0, new PictureViewerSecondaryClickListener(this));
      onMenuInit();
    }
  }

  /**
   * Opens the menu for the current picture: the sheet is built on first use with the base items;
   * viewers then show or hide their own items and call finishMenuSetup.
   */
  public void initMenuItems()
  {
    // Builds the sheet only on first use; a later call keeps the existing sheet and its buttons.
    if ((this.showMenu) && (this.actionSheet == null))
      createActionSheet();
  }

  /** Shows the menu once its items are set up for the current picture. */
  protected void finishMenuSetup()
  {
    // Skips when there is no sheet, when it is already showing, or when the activity is finishing,
    // so the show and the report happen at most once per opening.
    if ((this.actionSheet == null) || (isActionSheetShowing()) || (isFinishing()))
      return;
    try
    {
      this.actionSheet.show();
      this.actionSheetShown = true;
      // Reported with the same codes as in openMenu.
      ClickReport.report(4, getIntent().getStringExtra("refer"), new int[] { 301, 6, 1 });
    }
    catch (Exception e)
    {
      QZLog.error(e);
    }
  }

  protected void onMenuAbsent()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1ryzwXbihA8vaqGgmLLgllMXdpE9hK4nkw==", 0);
  }

  /**
   * Builds the sheet if needed and, when it is not showing, calls onMenuAbsent and reports; this
   * base class never calls show here, and onMenuAbsent is empty.
   */
  protected void openMenu()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1gi3lFDQtW8ReZSfPVSHwqXT4tl4OPBI7Q==", 0);
    if (this.showMenu)
    {
      if (this.actionSheet == null) {
        createActionSheet();
      }
      if (!isActionSheetShowing())
      {
        onMenuAbsent();
        ClickReport.report(4, getIntent().getStringExtra("refer"), new int[] { 301, 6, 1 });
      }
    }
  }

  protected void showActionSheet()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1oWH0xDgzG/IQUHnuIUT+ncvbs1Di5ZP6y7CGq1gjpVH", 0);
    if (this.actionSheet == null) {
      return;
    }
    // Any exception from show is logged rather than thrown, leaving actionSheetShown false.
    try
    {
      if (!isFinishing())
      {
        this.actionSheet.show();
        this.actionSheetShown = true;
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      QZLog.error(e);
    }
  }

  public void dismissActionSheet()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1npfVWR3Ew68qgl6Wmyy2qrsW802bDeGzp4rwPz+MVS9", 0);
    // Only a showing sheet is dismissed; a failure during dismiss is printed and swallowed.
    if ((isActionSheetShowing()) && (this.actionSheet != null))
    {
      try
      {
        this.actionSheet.dismiss();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public boolean isActionSheetShowing()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1uxv9t7V3uGTqHukCcAA5h/ATcpXFlvh/Ajwm1J1Uhfg", 0);
    if ((this.actionSheet != null) && (this.actionSheet.isShowing())) {
      return true;
    }
    return false;
  }

  protected boolean isHandlingBack()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1mZO64YNxo3/flOChqBSkHJ9qp7/yR4Fcg==", 0);
    // Always false in this base class.
    return false;
  }

  private void startLoadTask()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1lskAIlPL/mlKqHGyE/Wfd0=", 0);
    if (this.loadHandler == null) {
      // The handler exists before the runnable is posted, so getLoadHandler returns it by the time
      // the background work runs.
      this.loadHandler = new PictureViewerSaveHandler(this);
    }
    // The work runs on the shared handler thread named "Normal_HandlerThread", not on the UI
    // thread.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PictureViewerLoadRunnable(this));
  }

  private void startSaveTask()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1pzbsUAUNAVSoNEw0JzIIFqf7lKnQgV1x54rwPz+MVS9", 0);
    if (this.saveHandler == null) {
      this.saveHandler = new PictureViewerPathHandler(this);
    }
    // Same pattern as startLoadTask, with the path handler and the photo directory runnable.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PictureViewerPhotoDirRunnable(this));
  }

  public void forwardThumb(String thumbPath)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1vcl0ASzM8eFbKKbC1h57q5N7QTIBRuKIHLMf8z06kUD1rdpwcAAeDY=", 0);
    // Null or empty paths are ignored.
    if (TextUtils.isEmpty(thumbPath)) {
      return;
    }
    Intent intent = new Intent("com.tencent.intent.QQI_FORWARD");
    intent.putExtra("forward_type", 1);
    intent.putExtra("forward_thumb", thumbPath);
    // A successful forward shows the toast in onActivityResult.
    startActivityForResult(intent, FORWARD_REQUEST_CODE);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1nwOAVuwocFi2NRNfgx0bFhyA3AILhNTjMb5fdd2HOsN", 0);
    super.onWindowFocusChanged(hasFocus);
    // Only gaining focus is passed on to the gallery manager; losing focus does nothing here.
    if (hasFocus) {
      this.galleryManager.onWindowFocused(this);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = false;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1iLUB4F/eBC2rM1T51LihEzNox7u2cT3054rwPz+MVS9", 0);
    // Without window focus every key returns false unhandled, including back.
    if (hasWindowFocus())
    {
      // 82 is the menu key, 4 the back key
      if (keyCode == 82)
      {
        if (isActionSheetShowing()) {
          dismissActionSheet();
        } else {
          // The menu key toggles: it dismisses a showing sheet or opens the menu, and counts as
          // handled either way.
          openMenu();
        }
        handled = true;
      }
      else if (keyCode == KeyEvent.KEYCODE_BACK)
      {
        // Back is handled only if the gallery manager consumes it; a false return leaves it to the
        // system.
        handled = handleBackPressed();
      }
      else
      {
        handled = super.onKeyDown(keyCode, event);
      }
    }
    return handled;
  }

  protected boolean handleBackPressed()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1sWvHj6X0ujvzFGxyq7KRQ0=", 0);
    // The result tells onKeyDown whether back was consumed.
    return this.galleryManager.onBackPressed();
  }

  @Override
  public void onDestroy()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1u1+7sLbr8+JqoI8054cdUc=", 0);
    // Pending messages are removed before the gallery is detached, so none are handled after
    // teardown starts.
    getMessageHandler().removeCallbacksAndMessages(null);
    this.galleryManager.detach(this);
    super.onDestroy();
  }

  public void refreshGallery()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1mZO64YNxo3/UfK7deXsCl+srVvFt2LDWS7CGq1gjpVH", 0);
    // Redraws the gallery scene, for example after the controller's picture list changes.
    this.galleryManager.getScene().refresh();
  }

  public Handler getMessageHandler()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1p/u/tHL2B8i20QbTGNHUSk=", 0);
    return this.messageHandler;
  }

  /**
   * Empty hook for messages that reach the activity; the base class ignores them.
   */
  public void handleMessage(Message msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1rCPizehUAFF3CYIZAJlMYAS3/73mvRRt5eh6KyAmFYg", 0);
  }
}
