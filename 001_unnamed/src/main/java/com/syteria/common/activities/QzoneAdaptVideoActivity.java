/*
 * Resolves a video address through QzoneAdaptVideoService and then opens it in a viewer or the
 * in-app browser, with a loading dialog shown meanwhile. onCreate sends the URL, a flag for
 * whether the Flash player package is installed, and the WebView user agent. onHandleMessage takes
 * result 999974 and either calls playVideo with the returned type, data and URL or falls back to
 * the browser with the original URL. playVideo chooses the target by type, 0 to 3. The activity
 * finishes itself whenever it is paused.
 */
package com.syteria.common.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QzoneAdaptVideoService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.util.DialogUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.VideoActivityCancelListener;

public class QzoneAdaptVideoActivity extends BaseActivity
{
  private DialogUtils.LoadingDialog loadingDialog;
  private String videoData;
  private String videoUrl;
  /**
   * Starts at 0 and keeps its previous value when a result has no ITYPE.
   */
  private int videoType;

  public QzoneAdaptVideoActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void IOnSetTheme()
  {
    setTheme(2131493508);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent localIntent = getIntent();
    if (localIntent != null)
      this.videoUrl = localIntent.getStringExtra("videoUrl");
    // The request carries 1 if the Flash player package is present, otherwise 0.
    int i = hasPackageInstalled("com.adobe.flashplayer") ? 1 : 0;
    String str = getUserAgent();
    // The request goes out before the loading dialog is created.
    QzoneAdaptVideoService.getInstance().requestAdaptVideo(this.videoUrl, i, str, getServiceCallback());
    this.loadingDialog = DialogUtils.createLoadingDialog(this);
    if (this.loadingDialog != null)
    {
      this.loadingDialog.setMessage("正在加载视频，请稍等...");
      if (!this.loadingDialog.isShowing())
        this.loadingDialog.show();
      this.loadingDialog.setOnCancelListener(new VideoActivityCancelListener(this));
    }
  }

  private boolean hasPackageInstalled(String packageName)
  {
    // Checks every installed package by name in turn; a null list counts as not installed.
    List<PackageInfo> localList = getPackageManager().getInstalledPackages(4);
    if (localList != null)
    {
      Iterator<PackageInfo> localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        if (packageName.equals(localIterator.next().packageName))
          return true;
      }
    }
    return false;
  }

  private String getUserAgent()
  {
    // A throwaway WebView on the application context supplies the user-agent string and is
    // destroyed right after; on API 11 and above, those JavaScript interfaces are removed first.
    WebView localWebView = new WebView(BaseApplication.getContext());
    if (Build.VERSION.SDK_INT >= 11)
    {
      localWebView.removeJavascriptInterface("searchBoxJavaBridge_");
      localWebView.removeJavascriptInterface("accessibility");
      localWebView.removeJavascriptInterface("accessibilityTraversal");
    }
    WebSettings localWebSettings = localWebView.getSettings();
    // Null settings give an empty user agent.
    String str = (localWebSettings != null) ? localWebSettings.getUserAgentString() : "";
    localWebView.destroy();
    return str;
  }

  public void onDestroy()
  {
    super.onDestroy();
  }

  protected void onPause()
  {
    super.onPause();
    // Any pause, such as a launched viewer coming to the front, finishes this activity.
    finish();
  }

  @Override
  protected void onHandleMessage(Message paramMessage)
  {
    QZoneResult localQZoneResult = QZoneResult.unpack(paramMessage);
    // Only result code 999974 is handled; other messages are ignored.
    switch (localQZoneResult.what)
    {
    case 999974:
      // The flag i is 1 only when playVideo threw, which leads to the browser fallback below; a
      // success with no bundle sets 0 and does nothing, leaving the loading dialog up.
      int i;
      if (localQZoneResult.getSucceed())
      {
        Bundle localBundle = (Bundle)localQZoneResult.getData();
        if (localBundle != null)
        {
          this.videoType = localBundle.getInt("ITYPE", this.videoType);
          this.videoData = localBundle.getString("VIDEODATA");
          String str = localBundle.getString("VIDEOURL");
          try
          {
            // A failure here, for example startActivity finding no app for the VIEW intent, is
            // caught and sends the user to the browser fallback.
            playVideo(this.videoType, this.videoData, str);
            i = 0;
          }
          catch (Exception localException)
          {
            QZLog.printException(localException);
            i = 1;
          }
        }
        else
        {
          i = 0;
        }
      }
      else
      {
        // A failed request opens the original videoUrl in the in-app browser.
        Intent localIntent = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
        localIntent.putExtra("url", this.videoUrl);
        localIntent.putExtra("fromQZone", true);
        localIntent.putExtra("isVideoUrl", true);
        localIntent.putExtra("UrlorData", true);
        localIntent.putExtra("injectrecommend", true);
        localIntent.putExtra("isnew", true);
        localIntent.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
        startActivity(localIntent);
        dismissLoadingDialog();
        i = 0;
      }
      // Same browser launch as the failure branch, used after a playVideo exception.
      if (i != 0)
      {
        Intent localIntent = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
        localIntent.putExtra("url", this.videoUrl);
        localIntent.putExtra("fromQZone", true);
        localIntent.putExtra("isVideoUrl", true);
        localIntent.putExtra("injectrecommend", true);
        localIntent.putExtra("UrlorData", true);
        localIntent.putExtra("isnew", true);
        localIntent.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
        startActivity(localIntent);
        dismissLoadingDialog();
      }
      break;
    default:
      break;
    }
  }

  /**
   * Type 0: the data is the address of the video itself; it goes to whatever app views it.
   */
  private void handleVideoData(String videoData)
  {
    if (videoData == null || videoData.length() == 0)
      return;
    // Uri.parse does not check the address; if no app handles the intent, the throw reaches the
    // catch in onHandleMessage.
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(videoData));
    startActivity(intent);
  }

  /**
   * Unknown types fall to default and start nothing, so the loading dialog stays up until the
   * activity stops.
   */
  private void playVideo(int type, String videoData, String paramString2)
  {
    switch (type)
    {
    case 0:
      dismissLoadingDialog();
      handleVideoData(videoData);
      // Only type 0 finishes explicitly; the other types rely on onPause finishing the activity.
      finish();
      break;
    case 1:
      Intent localIntent2 = new Intent("android.intent.action.VIEW");
      // Type 1: the data is a media address opened as video/mp4.
      localIntent2.setDataAndType(Uri.parse(videoData), "video/mp4");
      startActivity(localIntent2);
      dismissLoadingDialog();
      break;
    case 2:
      Intent localIntent4 = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
      // Type 2: the data itself is the URL handed to the in-app browser.
      localIntent4.putExtra("url", videoData);
      localIntent4.putExtra("fromQZone", true);
      localIntent4.putExtra("isVideoUrl", true);
      localIntent4.putExtra("injectrecommend", true);
      localIntent4.putExtra("UrlorData", true);
      localIntent4.putExtra("isnew", true);
      localIntent4.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
      startActivity(localIntent4);
      dismissLoadingDialog();
      break;
    case 3:
      if (hasPackageInstalled("com.adobe.flashplayer"))
      {
        // Type 3 with Flash present: the data is HTML placed after a data: prefix and forced into
        // the internal browser, with UrlorData false and the original address passed as
        // originalURL.
        String str = "data:text/html;charset=utf-8," + videoData;
        Intent localIntent3 = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
        localIntent3.putExtra("param_force_internal_browser", true);
        localIntent3.putExtra("url", str);
        localIntent3.putExtra("title", "播放视频");
        localIntent3.putExtra("fromQZone", true);
        localIntent3.putExtra("originalURL", this.videoUrl);
        localIntent3.putExtra("injectrecommend", true);
        localIntent3.putExtra("isVideoUrl", true);
        localIntent3.putExtra("UrlorData", false);
        localIntent3.putExtra("isnew", true);
        localIntent3.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
        startActivity(localIntent3);
        dismissLoadingDialog();
      }
      else
      {
        // Without Flash, type 3 falls back to the original videoUrl.
        Intent localIntent1 = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
        localIntent1.putExtra("url", this.videoUrl);
        localIntent1.putExtra("fromQZone", true);
        localIntent1.putExtra("isVideoUrl", true);
        localIntent1.putExtra("injectrecommend", true);
        localIntent1.putExtra("UrlorData", true);
        localIntent1.putExtra("isnew", true);
        localIntent1.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
        startActivity(localIntent1);
        dismissLoadingDialog();
      }
      break;
    default:
      break;
    }
  }

  private void dismissLoadingDialog()
  {
    // The isShowing check lets onStop and each playback path call this without dismissing twice.
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
  }

  protected void onStop()
  {
    // The dialog is dismissed before stopping so it does not outlive the window.
    dismissLoadingDialog();
    super.onStop();
  }
}
