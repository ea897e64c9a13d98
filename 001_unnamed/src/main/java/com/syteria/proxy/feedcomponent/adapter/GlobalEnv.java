/*
 * Collects static helpers the feed component calls for app services: context, local preferences,
 * display metrics, toasts, network state, database managers, report tasks and named handler
 * threads from QzoneHandlerThreadFactory. Background work goes by the name
 * BackGround_HandlerThread and record work by FeedActionRecordThread, so helpers that use the same
 * name reach the same named thread. The three flags are compile-time false, and isFeatureEnabled
 * answers false.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.model.JceEncoder;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZoneReportTaskQueue;
import com.syteria.publish.task.QZoneReportTask;
import com.syteria.util.PerformanceUtil;
import com.syteria.util.ToastUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.syteria.util.SystemTools;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.theme.SkinnableBitmapDrawable;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class GlobalEnv
{
  public static final boolean DEBUG_FLAG = false;
  public static final boolean TEST_FLAG = false;
  public static final boolean VERBOSE_FLAG = false;

  public GlobalEnv()
  {
    // Keeps a class reference for the Dalvik verification hack.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static boolean isFeatureEnabled()
  {
    return false;
  }

  public static Context getContext()
  {
    return BaseApplicationImpl.getContext();
  }

  /**
   * The context is ignored, and the preferences are chosen by the long alone.
   */
  public static SharedPreferences getLocalConfig(Context paramContext, long paramLong)
  {
    return LocalConfig.getPreferences(paramLong);
  }

  public static Handler getBackgroundHandler()
  {
    return QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").getHandler();
  }

  /**
   * Only three drawable kinds are handled, and a null or any other drawable gives null. For an
   * ImageDrawable the bitmap is read out of its bitmap reference.
   */
  public static Bitmap toBitmap(Drawable paramDrawable)
  {
    Bitmap localBitmap = null;
    if ((paramDrawable instanceof BitmapDrawable))
      localBitmap = ((BitmapDrawable)paramDrawable).getBitmap();
    else if ((paramDrawable instanceof SkinnableBitmapDrawable))
      localBitmap = ((SkinnableBitmapDrawable)paramDrawable).getBitmap();
    else if ((paramDrawable instanceof ImageDrawable))
      localBitmap = ((ImageDrawable)paramDrawable).getBitmapReference().getBitmap();
    return localBitmap;
  }

  public static int getPerformanceLevel()
  {
    // The level is the CPU core count from PerformanceUtil, not a separate score.
    return PerformanceUtil.countCpuCores();
  }

  public static float getDensity()
  {
    return ViewUtils.getDensity();
  }

  /** A text size in sp as pixels, by the font scale the user chose (rounded to the nearest pixel). */
  public static int spToPx(float sp)
  {
    Context context = getContext();
    // Without a context the plain screen density is used instead. Example: 14 sp at a scaled
    // density of 2.625 gives 36.75, which rounds to 37 px.
    float scaled = context != null ? context.getResources().getDisplayMetrics().scaledDensity : getDensity();
    return Math.round(sp * scaled);
  }

  public static int getScreenWidth()
  {
    return ViewUtils.getScreenWidth();
  }

  public static int getScreenHeight()
  {
    return ViewUtils.getScreenHeight();
  }

  public static float dpToPx(float paramFloat)
  {
    return ViewUtils.dpToPx(paramFloat);
  }

  public static boolean isApkInstalled(Context paramContext, String paramString)
  {
    return SystemTools.isAppInstalled(paramContext, paramString);
  }

  public static void noop()
  {
  }

  /**
   * Only the text is used; the int and the context are ignored.
   */
  public static void showToast(int paramInt, Context paramContext, CharSequence paramCharSequence)
  {
    ToastUtil.show(paramCharSequence);
  }

  public static boolean isNetworkAvailable(Context paramContext)
  {
    return NetworkState.isNetworkAvailable();
  }

  public static IDbManager getDbManager(Class paramClass, long paramLong, String paramString)
  {
    return IDbManager.DbManagerImpl.create(paramClass, paramLong, paramString);
  }

  public static void postToFeedRecordThread(Runnable paramRunnable)
  {
    // This method and postActionRecord post to the same named thread and differ only in name.
    QzoneHandlerThreadFactory.getHandlerThread("FeedActionRecordThread").post(paramRunnable);
  }

  public static void reportTask(String paramString, long paramLong)
  {
    // The long is not used; only the string goes into the queued task.
    QZoneReportTaskQueue.getInstance().addTask(new QZoneReportTask(paramString));
  }

  public static void postActionRecord(Runnable paramRunnable)
  {
    QzoneHandlerThreadFactory.getHandlerThread("FeedActionRecordThread").post(paramRunnable);
  }

  public static byte[] encodeJce(JceStruct paramJceStruct)
  {
    return JceEncoder.encode(paramJceStruct);
  }

  /**
   * A caller already on the background thread sees the runnable finish before this returns. Any
   * other caller returns at once, and the runnable runs later in that thread's queue order.
   */
  public static void runOnBackground(Runnable paramRunnable)
  {
    // Runs inline when already on the background thread.
    if (Thread.currentThread() == QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").getLooper().getThread())
      paramRunnable.run();
    else
      QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").getHandler().post(paramRunnable);
  }
}
