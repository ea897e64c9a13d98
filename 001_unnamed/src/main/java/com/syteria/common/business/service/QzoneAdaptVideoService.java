/*
 * Sends a video adaptation request for a URL through the shared business looper and returns the
 * reply to the caller's Handler as a Bundle. When the task completes, onTaskResponse routes type 0
 * tasks to handleAdaptVideoResponse, which reads the response stored on the task's request and
 * sends the result message.
 */
package com.syteria.common.business.service;

import NS_MOBILE_EXTRA.mobile_video_adapter_rsp;

import android.os.Bundle;
import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QzoneAdaptVideoRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessAdaptVideoData;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

import unnamed.AdaptVideoServiceSingleton;

public class QzoneAdaptVideoService
  implements IQZoneServiceListener
{
  private static final int TYPE_ADAPT = 0;
  /**
   * getInstance casts whatever this object's get(null) returns, so it must yield a
   * QzoneAdaptVideoService.
   */
  private static final Singleton sInstance = new AdaptVideoServiceSingleton();
  /**
   * These keys match the literal strings written in handleAdaptVideoResponse, so a key changed
   * here alone no longer matches the Bundle.
   */
  public static final String KEY_ITYPE = "ITYPE";
  public static final String KEY_VIDEO_DATA = "VIDEODATA";
  public static final String KEY_VIDEO_URL = "VIDEOURL";

  public QzoneAdaptVideoService()
  {
    // dalvik class verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static QzoneAdaptVideoService getInstance()
  {
    return (QzoneAdaptVideoService)sInstance.get(null);
  }

  public void requestAdaptVideo(String url, int type, String extra, Handler handler)
  {
    QzoneAdaptVideoRequest request = new QzoneAdaptVideoRequest(url, type, extra);
    QZoneTask task = new QZoneTask(request, handler, this, 0);
    QZoneBusinessLooper.getInstance().runTask(task);
  }

  public void onTaskResponse(QZoneTask task)
  {
    switch (task.mType)
    {
    default:
      return;
    // Only type 0 reaches the handler; any other type returns without sending a result.
    case 0:
    }
    handleAdaptVideoResponse(task);
  }

  private void handleAdaptVideoResponse(QZoneTask task)
  {
    QZoneResult result = task.getResult(999974);
    mobile_video_adapter_rsp rsp = (mobile_video_adapter_rsp)task.mRequest.rsp;
    // With no response, a result marked failed and without data is still sent.
    if (rsp == null)
    {
      result.setSucceed(false);
      task.sendResultMsg(result);
      return;
    }
    BusinessAdaptVideoData data = BusinessAdaptVideoData.createFromResponse(rsp);
    Bundle bundle = new Bundle();
    bundle.putInt("ITYPE", data.videotype);
    bundle.putString("VIDEODATA", data.videoData);
    bundle.putString("VIDEOURL", data.extraUrl);
    result.setData(bundle);
    task.sendResultMsg(result);
  }
}
