/*
 * Queues a user-tail request on the shared business looper and returns each reply to the caller's
 * Handler in one of two ways. A task created by setUserTail carries no request id, so its reply
 * goes out through dispatchResult. A task from sendSetUserTail carries a request id, so its reply
 * becomes a Handler message. The service is the listener for every task it queues.
 */
package com.syteria.phonetail.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.phonetail.protocol.QZoneSetUserTailRequest;

import mqq.app.MobileQQ;

public class QZoneSetUserTailService implements IQZoneServiceListener
{
  public QZoneSetUserTailService()
  {
    // Reading MobileQQ's class name does nothing but force that class to load when the flag is
    // set.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onTaskResponse(QZoneTask paramQZoneTask)
  {
    // A task sent by setUserTail (no request id) is answered as a QZoneResult with code 1000048,
    // carrying the server's success, code and message.
    if ((paramQZoneTask != null) && (paramQZoneTask.getParameter("webplugin_service_requestId") == null))
    {
      paramQZoneTask.dispatchResult(paramQZoneTask.createResult(1000048));
      return;
    }
    // A tagged task with no handler, request or response is dropped silently.
    if ((paramQZoneTask == null) || (paramQZoneTask.getHandler() == null) || (paramQZoneTask.mRequest == null) || (paramQZoneTask.mRequest.rsp == null))
      return;
    Integer localInteger = (Integer)paramQZoneTask.getParameter("webplugin_service_requestId");
    Handler localHandler = paramQZoneTask.getHandler();
    Bundle localBundle = new Bundle();
    // The request id becomes the message's what, so callers can tell concurrent requests apart.
    Message localMessage = localHandler.obtainMessage(localInteger.intValue());
    if (localMessage == null)
      return;
    // The Bundle holds only this fixed requestCode of 1, not data from the response.
    localBundle.putLong("param.requestCode", 1L);
    localMessage.obj = localBundle;
    localHandler.sendMessage(localMessage);
  }

  /**
   * Sets the user's tail from the tail setting screen; the reply reaches paramHandler as a
   * QZoneResult with code 1000048.
   */
  public void setUserTail(String paramString1, String paramString2, int paramInt, Handler paramHandler)
  {
    QZoneSetUserTailRequest localQZoneSetUserTailRequest = new QZoneSetUserTailRequest(paramString1, paramString2, paramInt);
    QZoneBusinessLooper.getInstance().addTask(new QZoneTask(localQZoneSetUserTailRequest, paramHandler, this, 0));
  }

  public void sendSetUserTail(String paramString1, String paramString2, int paramInt1, int paramInt2, Handler paramHandler)
  {
    QZoneSetUserTailRequest localQZoneSetUserTailRequest = new QZoneSetUserTailRequest(paramString1, paramString2, paramInt1);
    QZoneTask localQZoneTask = new QZoneTask(localQZoneSetUserTailRequest, paramHandler, this, 0);
    // This id sends the reply down the Handler message path; onTaskResponse casts it back to
    // Integer.
    localQZoneTask.addParameter("webplugin_service_requestId", Integer.valueOf(paramInt2));
    QZoneBusinessLooper.getInstance().addTask(localQZoneTask);
  }
}
