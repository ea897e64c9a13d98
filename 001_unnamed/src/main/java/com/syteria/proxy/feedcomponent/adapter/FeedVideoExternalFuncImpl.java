/*
 * Supplies the video player's FeedVideoEnv.FeedVideoExternalFunc hooks by forwarding each one into
 * the app. Most reporting, play-state and feed-setting calls go straight to FeedEnv. Loading,
 * resetting and retry logic come from the QZoneVideoLoader singleton. Dialogs, toasts and opened
 * URLs go through the activity currently on top. Some hooks give fixed answers instead of
 * forwarding: download, preload, cache and mobile playback answer false, the wifi tip answers true
 * and the default id is 0. The one non-constant field is the static mobileTipShown flag, which
 * gates the non-wifi dialog for every instance.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.EventCenter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.syteria.proxy.feedcomponent.model.TencentVideoModule;
import com.syteria.proxy.feedcomponent.model.VideoIllegalInfo;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.video.service.QZoneVideoReportService;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.qzoneplayer.VideoLoader;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;
import com.tencent.mobileqq.qzoneplayer.video.OnVideoUrlCallback;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;
import com.syteria.proxy.feedcomponent.adapter.VideoPlaybackReportInfo;
import com.tencent.mobileqq.qzoneplayer.video.onVideoIllegalCallback;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.utils.DialogUtil;

import common.config.service.QzoneConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedVideoExternalFuncImpl implements FeedVideoEnv.FeedVideoExternalFunc
{
  /**
   * These are the kinds of tip that showMobileTip accepts. Kind 0 picks the dialog for leaving
   * wifi and kind 1 the dialog for being on a mobile network; any other value shows nothing.
   */
  private static final int TIP_LEAVE_WIFI = 0;
  private static final int TIP_MOBILE_NETWORK = 1;
  private static final String TAG = "FeedVideoExternalFuncImpl";
  private static final String SUCCESS_RATE_REPORT_KEY = "tc_downlaod_proxy_success_rate";
  /**
   * Because the flag is static, every instance shares it. While it is false the kind 1 dialog may
   * appear, and while it is true that kind is skipped.
   */
  private static boolean mobileTipShown = false;

  public FeedVideoExternalFuncImpl()
  {
    // Keeps a class reference for the Dalvik verification hack.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public Bitmap toBitmap(Drawable paramDrawable)
  {
    // Drawables of a kind GlobalEnv.toBitmap does not handle come back as null.
    return GlobalEnv.toBitmap(paramDrawable);
  }

  /**
   * onPrepare, onRelease, onContextDetach and onPlayInfo take their calls and do nothing with
   * them.
   */
  @Override
  public void onPrepare()
  {
  }

  @Override
  public void reportEvent(String paramString1, String paramString2, String paramString3)
  {
    FeedEnv.reportClick(paramString1, paramString2, paramString3);
  }

  /**
   * A feed video clicked to be played counts as a click play: the same report BaseVideoManager
   * sends for a click-play (37, 2; "1" on wifi, else "2").
   */
  @Override
  public void trackClick()
  {
    reportEventWithFlag("37", "2", FeedVideoEnv.isWifiNetwork() ? "1" : "2", true);
  }

  @Override
  public void reportEventWithFlag(String paramString1, String paramString2, String paramString3, boolean paramBoolean)
  {
    FeedEnv.reportEventWithFlag(paramString1, paramString2, paramString3, paramBoolean);
  }

  @Override
  public void reportSuccessRate(boolean paramBoolean, String paramString)
  {
    try
    {
      // The detail string must be a JSON object holding video_url, what and extra. If the text is
      // not JSON, or any key is missing or of the wrong type, the JSONException is only logged and
      // nothing is reported. Example: {"video_url":"u","what":3,"extra":-1} reports url u with
      // what 3 and extra -1.
      JSONObject localJSONObject = new JSONObject(paramString);
      String str = localJSONObject.getString("video_url");
      int i = localJSONObject.getInt("what");
      int j = localJSONObject.getInt("extra");
      BaseApplicationImpl.getApplication();
      // The fourth argument is null and the last two are 0, so only the flag, url, what and extra
      // come from the caller.
      FeedEnv.reportSuccessRate(BaseApplicationImpl.getContext(), paramBoolean, str, null, i, j, 0, 0);
    }
    catch (JSONException localJSONException)
    {
      QZLog.error("FeedVideoExternalFuncImpl", "fail parsing video success rate report detail", localJSONException);
    }
  }

  @Override
  public void reportPlayInfo(List<VideoPlayInfo> paramList)
  {
    FeedEnv.reportPlayInfo(paramList);
  }

  @Override
  public void clearFeedCache()
  {
    FeedEnv.clearFeedCache();
  }

  @Override
  public void onPlayStart(int paramInt1, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, int paramInt2, Map<Integer, String> paramMap, int paramInt3)
  {
    FeedEnv.onPlayStart(paramInt1, paramBoolean1, paramBoolean2, paramBoolean3, paramInt2, paramMap, paramInt3);
  }

  @Override
  public void onPlayStateChanged(int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, int paramInt3, Map<Integer, String> paramMap, int paramInt4)
  {
    FeedEnv.onPlayStateChanged(paramInt1, paramInt2, paramBoolean1, paramBoolean2, paramBoolean3, paramInt3, paramMap, paramInt4);
  }

  @Override
  public boolean isPlayAllowed()
  {
    return FeedEnv.isPlayAllowed();
  }

  @Override
  public boolean isFeedEnabled()
  {
    return FeedEnv.isFeedEnabled();
  }

  @Override
  public boolean isAutoPlayEnabled()
  {
    return FeedEnv.isAutoPlayAllowed();
  }

  public boolean allowPlaybackOnMobile()
  {
    return false;
  }

  @Override
  public void showMobileTip(DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2, int paramInt)
  {
    // Without a top activity no dialog is built and this method calls neither listener.
    Activity localActivity = BaseActivity.getTopActivity();
    // Kind 0 shows its dialog on every call, but kind 1 shows only while mobileTipShown is false.
    // Any Throwable from building or showing either dialog is logged here instead of reaching the
    // player.
    if (localActivity != null)
      if (paramInt == 0)
        try
        {
          // The dialog takes the right button's listener first: the first goes to "播放", the second to "暂停".
          DialogUtil.createDialog(localActivity, 230, "流量提示", "你已经离开WiFi，继续播放视频吗？\n", "暂停", "播放", paramOnClickListener1, paramOnClickListener2).show();
        }
        catch (Throwable localThrowable2)
        {
          QZLog.logException(localThrowable2);
        }
      else if ((paramInt == 1) && (!mobileTipShown))
        try
        {
          // The listeners are handed in the other order, so the first listener goes to the left
          // "continue" button and the second to the right "cancel" button.
          DialogUtil.createDialog(localActivity, 230, "流量提示", "你正处于非WiFi环境，继续播放将会消耗流量，运营商可能会收取费用，是否继续\n", "继续", "取消", paramOnClickListener2, paramOnClickListener1).show();
        }
        catch (Throwable localThrowable1)
        {
          QZLog.logException(localThrowable1);
        }
  }

  @Override
  public void onRelease()
  {
  }

  @Override
  public void initEnv(Context paramContext)
  {
    FeedEnv.initEnv(paramContext);
  }

  @Override
  public void onPlayInfo(Context paramContext, VideoPlayInfo paramVideoPlayInfo, String paramString, VideoPlaybackReportInfo paramVideoPlaybackReportInfo)
  {
  }

  @Override
  public boolean isSupportWifiTip()
  {
    return true;
  }

  @Override
  public void requestVideoUrl(String paramString1, String paramString2, String paramString3, String paramString4, OnVideoUrlCallback paramOnVideoUrlCallback)
  {
    FeedEnv.requestVideoUrl(paramString1, paramString2, paramString3, paramString4, paramOnVideoUrlCallback);
  }

  @Override
  public void reportVideoUrl(String paramString)
  {
    TencentVideoModule.reportVideoUrl(paramString);
  }

  @Override
  public void resetLoader(boolean paramBoolean)
  {
    // The boolean is ignored, so every call resets the shared loader.
    QZoneVideoLoader.getInstance().reset();
  }

  @Override
  public void onContextDetach(Context paramContext)
  {
  }

  @Override
  public HttpRetryLogic getRetryLogic()
  {
    return QZoneVideoLoader.getInstance().getRetryLogic();
  }

  @Override
  public void checkIllegalVideo(String paramString, onVideoIllegalCallback paramonVideoIllegalCallback)
  {
    // The loader also receives the callback, but this method acts only on a non-null result with
    // status -3 and a non-null callback. Example: status -3 with message "m" shows a toast of m
    // and calls onVideoIllegal(url, -3, "m"). With an empty message there is no toast but the
    // callback still runs. Any other status, or a null result, does nothing here.
    VideoIllegalInfo localVideoIllegalInfo = QZoneVideoLoader.getInstance().checkIllegal(paramString, paramonVideoIllegalCallback);
    if ((localVideoIllegalInfo != null) && (localVideoIllegalInfo.getStatus() == -3) && (paramonVideoIllegalCallback != null))
    {
      if (!TextUtils.isEmpty(localVideoIllegalInfo.getMessage()))
        ToastUtil.show(localVideoIllegalInfo.getMessage());
      paramonVideoIllegalCallback.onVideoIllegal(paramString, localVideoIllegalInfo.getStatus(), localVideoIllegalInfo.getMessage());
    }
  }

  @Override
  public List<String> getUrlList(String paramString)
  {
    return FeedEnv.getUrlList(paramString);
  }

  @Override
  public HandlerThread createHandlerThread()
  {
    // The factory supplies the thread by this name, and it is started only when it is not alive,
    // so a call made while it runs does not start it a second time.
    HandlerThread localHandlerThread = QzoneHandlerThreadFactory.getHandlerThread("RealTime_Video_HandlerThread").getThread();
    if (!localHandlerThread.isAlive())
      localHandlerThread.start();
    return localHandlerThread;
  }

  @Override
  public boolean isDownloadEnabled()
  {
    return false;
  }

  @Override
  public void openUrl(Context paramContext, String paramString)
  {
    // The passed context is ignored, and the URL opens from whichever activity is on top.
    QZoneFeedUtil.openUrl(BaseActivity.getTopActivity(), paramString);
  }

  @Override
  public boolean isPreloadEnabled()
  {
    return false;
  }

  @Override
  public void reportVideoError(String paramString)
  {
    QZoneVideoReportService.getInstance().report(paramString);
  }

  @Override
  public void onPersonalize()
  {
    EventCenter.getInstance().post("Personalize", 13, null);
  }

  @Override
  public void reportSuccessRateStat(boolean paramBoolean)
  {
    HashMap localMap = new HashMap();
    // The boolean is stored inverted: success puts "0" under what and failure puts "1". The same
    // boolean goes to reportEvent as its success argument, with both long values 0.
    localMap.put("what", String.valueOf(paramBoolean ? 0 : 1));
    BaseApplicationImpl.getApplication();
    StatisticCollector.getInstance(BaseApplicationImpl.getContext()).reportEvent(LoginData.getInstance().getAccount(), "tc_downlaod_proxy_success_rate", paramBoolean, 0L, 0L, localMap, null);
  }

  @Override
  public VideoLoader getVideoLoader()
  {
    // This is the same singleton that resetLoader resets and that getRetryLogic and
    // checkIllegalVideo use.
    return QZoneVideoLoader.getInstance();
  }

  @Override
  public long getDefaultId()
  {
    return 0L;
  }

  @Override
  public void showToast(String paramString)
  {
    ToastUtil.show(paramString);
  }

  @Override
  public boolean isCacheEnabled()
  {
    return false;
  }

  @Override
  public int getConfigInt(String paramString1, String paramString2, int paramInt)
  {
    return QzoneConfig.getInstance().getConfig(paramString1, paramString2, paramInt);
  }
}
