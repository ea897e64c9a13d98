/*
 * Screen that shows one cover widget in detail and lets the user save it as an image and publish
 * it. onCreate first resolves widgetType from the intent or QzoneWidgetService and reports a
 * click, then initViews inflates the widget's view into the container and binds its data.
 * saveWidget captures the widget view into a bitmap under a loading dialog and posts a
 * WidgetDetailBitmapTask to a background handler thread; the static accessors let outside classes
 * reach saveBitmap, publishImage and the container. publishImage opens the mood publisher with one
 * saved image and registers a stack-control broadcast, which onDestroy unregisters.
 */
package com.syteria.cover.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.cache.CacheManager;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.QZoneCoverWidgetDetail;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.syteria.util.ToastUtil;
import com.syteria.util.ViewUtils;
import com.syteria.util.broadcast.ActivityStackControlBroadcast;
import com.syteria.widget.util.DialogUtils;
import com.syteria.widget.util.DialogUtils.LoadingDialog;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.WidgetCallback;
import unnamed.WidgetDetailBitmapTask;

public class QZoneWidgetDetailActivity extends QZoneTitleBarActivity
{
  private ImageView backButton;
  private FrameLayout container;
  private ActivityStackControlBroadcast stackControlBroadcast;
  private View widgetView;
  private QZoneCoverWidgetDetail widget;
  /**
   * Stays 0 unless the intent or the service provides another value; it picks both the widget kind
   * and the saved file name.
   */
  private int widgetType = 0;

  // Accessors for the listener and task classes that live outside this package.
  public static FrameLayout getContainer(QZoneWidgetDetailActivity paramQZoneWidgetDetailActivity)
  {
    return paramQZoneWidgetDetailActivity.container;
  }

  public static String saveBitmapFor(QZoneWidgetDetailActivity paramQZoneWidgetDetailActivity, Bitmap paramBitmap)
  {
    return paramQZoneWidgetDetailActivity.saveBitmap(paramBitmap);
  }

  public static void publishImageFor(QZoneWidgetDetailActivity activity, String imagePath)
  {
    activity.publishImage(imagePath);
  }

  private void initViews()
  {
    setContentView(2130904190);
    this.container = ((FrameLayout)findViewById(2131301210));
    this.backButton = ((ImageView)findViewById(2131297017));
    this.backButton.setOnClickListener(new BackClickListener(this));
    // create may return null, in which case no view is added and no data is bound.
    this.widget = QZoneCoverWidgetDetail.create(this, this.widgetType);
    if (this.widget != null)
    {
      this.widget.setHandler(getHandler());
      this.widget.setOnUiLoadedListener(new WidgetCallback(this));
      this.widgetView = this.widget.inflateView();
      if ((this.widgetView != null) && (this.container != null))
        this.container.addView(this.widgetView, 0);
      Object widgetData = QzoneWidgetService.getInstance().getWidgetData(this.widgetType, false, false, 0L);
      this.widget.bindData(widgetData);
    }
  }

  /**
   * An intent extra of -1, or no extra at all, falls back to the value stored for the logged-in
   * account. The third report value is 3 for type 1, 2 for type 2 and 1 for any other type.
   */
  private void initWidgetType()
  {
    int i = 1;
    Intent intent = getIntent();
    if (intent.getIntExtra("widgetType", -1) != -1)
      this.widgetType = intent.getIntExtra("widgetType", -1);
    else
      this.widgetType = QzoneWidgetService.getWidgetType(this, LoginData.getInstance().getUin());
    switch (this.widgetType)
    {
    case 1:
      i = 3;
      break;
    case 2:
      i = 2;
      break;
    default:
      break;
    }
    ClickReport.report(1, "getActiveFeeds", new int[] { 1, 4, i });
  }

  private void publishImage(String imagePath)
  {
    // The broadcast is created and registered at most once per activity, however many times an
    // image is published.
    if (this.stackControlBroadcast == null)
    {
      this.stackControlBroadcast = new ActivityStackControlBroadcast(this);
      this.stackControlBroadcast.register();
    }
    Intent intent = new Intent(this, QZonePublishMoodActivity.class);
    intent.putExtra("IsBack", true);
    intent.putExtra("key_need_load_photo_from_intent", true);
    // The publisher gets exactly one photo and may not add more.
    intent.putExtra("key_can_add_photo", false);
    intent.putExtra("key_need_save_draft", false);
    intent.putExtra("key_back_to_friend_feed", true);
    intent.putExtra("key_max_photo_count", 1);
    intent.putExtra("key_photo_oprate_type", 0);
    // The widget's title is passed as an extra parameter in the form widget=<title>.
    intent.putExtra("key_ext_param", "widget=" + this.widget.getTitle());
    ArrayList localArrayList = new ArrayList(1);
    localArrayList.add(imagePath);
    intent.putStringArrayListExtra("PhotoConst.PHOTO_PATHS", localArrayList);
    startActivity(intent);
  }

  /**
   * Returns the written file path, or null after showing an error toast when the bitmap is null or
   * saving fails. Each widget type writes to its own fixed cached file name, so a new save
   * overwrites the previous one for that type, and any cached image for that path is cleared
   * before the overwrite.
   */
  private String saveBitmap(Bitmap paramBitmap)
  {
    String str1;
    if (paramBitmap == null)
    {
      ToastUtil.show(2131365561);
      str1 = null;
    }
    else
    {
      String str2 = "QZoneWidgetDetailActivity.png";
      switch (this.widgetType)
      {
      case 0:
        str2 = "QZoneWidgetDetailActivityWeather.png";
        break;
      case 1:
        str2 = "QZoneWidgetDetailActivityLuner.png";
        break;
      case 2:
        str2 = "QZoneWidgetDetailActivityConstellation.png";
        break;
      default:
        break;
      }
      try
      {
        String str3 = CacheManager.getCachedImagePath(BaseApplication.getContext(), str2);
        ImageLoader.getInstance().clearImageCache(str3);
        // Any exception from the path lookup, cache clearing, storage check or compression lands
        // in the catch below and yields null.
        SystemTools.checkStorage();
        str1 = compressBitmap(paramBitmap, 100, str3);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        str1 = null;
      }
      if (str1 == null)
      {
        ToastUtil.show(2131365561);
        str1 = null;
      }
    }
    return str1;
  }

  /**
   * Writes the bitmap as PNG to fileName and returns that path, or null when compress returns
   * false or an exception occurs. PNG is lossless, so the quality argument does not change the
   * output. The bitmap is recycled on every path, so callers must not use it afterwards.
   */
  public static String compressBitmap(Bitmap bitmap, int quality, String fileName)
  {
    String str = null;
    FileOutputStream localFileOutputStream = null;
    try
    {
      File localFile = new File(fileName);
      localFileOutputStream = new FileOutputStream(localFile);
      if (bitmap.compress(Bitmap.CompressFormat.PNG, quality, localFileOutputStream))
      {
        QZLog.i("QZoneWidgetDetailActivity", "saveImage seccess: fileName= " + fileName + ", quality = " + quality);
        localFileOutputStream.flush();
        // The stream is closed here on success. The finally block closes it on every other path.
        localFileOutputStream.close();
        str = fileName;
      }
      else
      {
        QZLog.i("QZoneWidgetDetailActivity", "saveImage fail: fileName= " + fileName);
      }
    }
    catch (Exception localException)
    {
      QZLog.i("QZoneWidgetDetailActivity", "saveImage Exception: " + localException);
      localException.printStackTrace();
    }
    finally
    {
      if (localFileOutputStream != null)
      {
        try
        {
          localFileOutputStream.close();
        }
        catch (Exception localCloseException)
        {
          localCloseException.printStackTrace();
        }
      }
      if (bitmap != null)
        bitmap.recycle();
    }
    return str;
  }

  protected boolean isOptionEnabled()
  {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initWidgetType();
    initViews();
  }

  /**
   * Unregisters only when publishImage has registered the broadcast.
   */
  @Override
  public void onDestroy()
  {
    if (this.stackControlBroadcast != null)
      this.stackControlBroadcast.unregister();
    super.onDestroy();
  }

  /**
   * The view is captured on the calling thread; only the bitmap and the dialog are handed to the
   * task on the shared "Normal_HandlerThread".
   */
  public void saveWidget()
  {
    DialogUtils.LoadingDialog localLoadingDialog = DialogUtils.createLoadingDialog(this);
    localLoadingDialog.setTitle(2131365560);
    localLoadingDialog.show();
    Bitmap localBitmap = ViewUtils.captureView(this.widget.getView());
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new WidgetDetailBitmapTask(this, localBitmap, localLoadingDialog));
  }
}
