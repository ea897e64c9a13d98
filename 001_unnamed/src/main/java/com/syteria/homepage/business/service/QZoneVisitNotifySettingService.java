/*
 * Sends a visitor notification list request for a given uin and page start, and turns the server
 * reply into a result for the caller's Handler. sendVisitNotifyRequest wraps the request in a task
 * of type 1, with this object as listener, and queues it on the shared business looper. When the
 * task completes, onTaskResponse routes type 1 tasks to onVisitNotifyResponse. That method fills a
 * result with the reply's ret code or the task's message, then posts it back through the task.
 */
package com.syteria.homepage.business.service;

import NS_MOBILE_MAIN_PAGE.mobile_set_visitor_notify_list_rsp;

import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.protocol.QZoneVisitNotifySettingRequest;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

import unnamed.VisitNotifySettingServiceCreator;

public class QZoneVisitNotifySettingService implements IQZoneServiceListener
{
  private static final Singleton<QZoneVisitNotifySettingService, Void> instance = new VisitNotifySettingServiceCreator();
  public static String commandName = "set_visitor_notify_list";
  public static final int TASK_TYPE = 1;

  public QZoneVisitNotifySettingService()
  {
    // References MobileQQ only when the class-verification flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static QZoneVisitNotifySettingService getInstance()
  {
    return instance.get(null);
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    switch (task.mType)
    {
    // Only type 1, the value passed when queuing in sendVisitNotifyRequest, is handled. Any other
    // task type is dropped without sending a result message.
    case 1:
      onVisitNotifyResponse(task);
      break;
    }
  }

  public void sendVisitNotifyRequest(long uin, int pageBegin, Handler handler)
  {
    if (QZLog.isLoggable()) {
      QZLog.debug("GetVisitNotifySetting", 2, commandName + "GetVisitNotifySetting GetVisitNotifySetting");
    }
    QZoneVisitNotifySettingRequest request = new QZoneVisitNotifySettingRequest(uin, pageBegin, "");
    // The type 1 here must match the case in onTaskResponse, or the reply is never handled.
    QZoneTask task = new QZoneTask(request, handler, this, 1);
    QZoneBusinessLooper.getInstance().addTask(task);
  }

  public void onVisitNotifyResponse(QZoneTask task)
  {
    if (QZLog.isLoggable()) {
      QZLog.debug("GetVisitNotifySetting", 2, commandName + "VisitNotify GetVisitNotifySetting");
    }
    // The result is created under code 1000098 before the outcome is known, so each branch below
    // sets its success flag before it is sent.
    QZoneResult result = task.getResult(1000098);
    if (task.succeeded())
    {
      mobile_set_visitor_notify_list_rsp rsp = (mobile_set_visitor_notify_list_rsp)task.mRequest.rsp;
      // A successful task can still lack a decoded reply. That case is reported as a failure
      // carrying the task's message.
      if (rsp != null)
      {
        if (QZLog.isLoggable()) {
          QZLog.debug("VisitNotify", 2, commandName + "VisitNotify respone.ret: " + rsp.ret);
        }
        result.setData(rsp.ret);
        result.setSucceed(true);
      }
      else
      {
        result.setSucceed(false);
        result.setMessage(task.msg);
      }
    }
    else
    {
      QZLog.error("QZLog", commandName + "GetVisitNotifySetting failed: " + task.mResultCode);
      result.setSucceed(false);
      result.setMessage(task.msg);
    }
    if (QZLog.isLoggable()) {
      QZLog.debug("GetVisitNotifySetting", 2, commandName + "GetVisitNotifySetting respone send ServiceHandlerEvent.MSG_GET_VISIT_NOTIFY_SETTING msg to UI");
    }
    // Reached from every branch, so each handled response posts exactly one result to the Handler.
    task.sendResultMsg(result);
  }
}
