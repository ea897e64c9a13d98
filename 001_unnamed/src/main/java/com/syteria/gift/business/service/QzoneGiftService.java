/*
 * Sends gifts and fetches pages of gift kinds as QZoneBusinessLooper tasks, with this singleton as
 * the listener that turns each server answer into a QZoneResult for the caller's Handler.
 * onTaskResponse dispatches on the task type. Type 10 goes to the send handler, which builds its
 * message from the per-recipient failure list. Type 11 goes to the type-list handler, which also
 * stores the page in QzoneGiftCacheManager, from where the kinds can be read back synchronously or
 * through a callback. registerObservers and onLogout pair up to add and remove the runtime-event
 * observer.
 */
package com.syteria.gift.business.service;

import NS_MOBILE_TEMPLATE_GIFT.send_common_gift_rsp;
import NS_MOBILE_TEMPLATE_GIFT.send_gift_fail_item;
import NS_MOBILE_TEMPLATE_GIFT.template_gift_type_list_rsp;

import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.gift.business.QzoneGiftCacheManager;
import com.syteria.gift.business.model.GiftTypeResult;
import com.syteria.gift.business.model.SendGift;
import com.syteria.gift.business.protocol.QzoneGiftGetTemplateTypeListRequest;
import com.syteria.gift.business.protocol.QzoneGiftCommonSendRequest;
import com.syteria.module.vipcomponent.common.Singleton;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.QzoneGiftServiceSingleton;

public class QzoneGiftService
  implements IQZoneServiceListener, Observer
{
  public static final int GIFT_TYPE_NORMAL = 9;
  public static final int GIFT_TYPE_SPECIAL = 7;
  /**
   * Same value as GIFT_TYPE_SPECIAL; every request and cache access in this class uses it.
   */
  private static final int GIFT_TYPE_DEFAULT = 7;
  public static final int TASK_TYPE_SEND_GIFT = 10;
  /**
   * Shares the value 10 with TASK_TYPE_SEND_GIFT, so both route to handleSendGiftResult in
   * onTaskResponse.
   */
  public static final int TASK_TYPE_SEND_GIFT_ALT = 10;
  /** Task type of the request for a page of gift kinds. */
  public static final int TASK_TYPE_GET_GIFT_TYPES = 11;
  private static final String TAG = QzoneGiftService.class.getSimpleName();
  private static final Singleton serviceSingleton = new QzoneGiftServiceSingleton();
  private static int sendSequence;
  private static int resultSequence;
  private static long lastSendTime;

  /**
   * Public entry that QzoneGiftServiceSingleton can call while the no-argument constructor stays
   * private; the argument itself is not used.
   */
  public QzoneGiftService(QzoneGiftServiceSingleton singleton)
  {
    this();
  }

  private QzoneGiftService()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static QzoneGiftService getInstance()
  {
    return (QzoneGiftService)serviceSingleton.get(null);
  }

  /**
   * Answers with message id 1000004. On success the data is Boolean.TRUE and the message lists
   * each failed recipient as a name:reason line; two failures give "a:x\nb:y" once the trailing
   * break is dropped. With an empty or missing failure list, or a response of another type, the
   * fixed success text is used. On failure the data is FALSE and the message stays as getResult
   * set it.
   */
  private void handleSendGiftResult(QZoneTask task)
  {
    QZoneResult result = task.getResult(1000004);
    if (result.getSucceed())
    {
      send_common_gift_rsp response = null;
      if (task.mRequest.rsp instanceof send_common_gift_rsp)
        response = (send_common_gift_rsp)task.mRequest.rsp;
      if (response != null)
      {
        ArrayList failList = response.failList;
        StringBuffer buffer = new StringBuffer();
        if ((failList != null) && (failList.size() > 0))
        {
          for (int i = 0; i < failList.size(); i++)
          {
            send_gift_fail_item failItem = (send_gift_fail_item)failList.get(i);
            if (failItem != null)
              buffer.append(failItem.name).append(":").append(failItem.reason).append("\n");
          }
          // drop the trailing line break
          buffer.delete(buffer.length() - 1, buffer.length());
          result.setMessage(buffer.toString());
        }
        else
        {
          result.setMessage("赠送礼物成功！");
        }
      }
      else
      {
        result.setMessage("赠送礼物成功！");
      }
      result.setData(Boolean.TRUE);
    }
    else
    {
      result.setData(Boolean.FALSE);
    }
    task.sendResultMsg(result);
  }

  /**
   * Both event callbacks do nothing; events from the registered observer are received but not
   * acted on.
   */
  @Override
  public void onEventUIThread(Event event)
  {
  }

  @Override
  public void onEventBackgroundThread(Event event)
  {
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    if (task != null)
    {
      // Types other than 10 and 11 are ignored, so no result message is sent for them.
      switch (task.mType)
      {
      case 10:
        handleSendGiftResult(task);
        break;
      case TASK_TYPE_GET_GIFT_TYPES:
        handleGiftTypeListResult(task);
        break;
      default:
        break;
      }
    }
  }

  public void registerObservers()
  {
    // After onLogout removes this observer, this must be called again for events to arrive.
    EventCenter.getInstance().addObserver(this, "Runtime", 2);
  }

  /** The account leaves: the service stops hearing runtime events and forgets the last send. */
  public void onLogout()
  {
    EventCenter.getInstance().removeObserver(this);
    lastSendTime = 0L;
  }

  /**
   * Asks the server for one page of gift kinds (with their gifts); the answer reaches the handler
   * as message 1000002 holding a GiftTypeResult, and the page is cached for the next start.
   */
  public void getGiftTypeList(int page, int num, Handler handler)
  {
    // page and num are passed as given; the kind is fixed to GIFT_TYPE_DEFAULT.
    QzoneGiftGetTemplateTypeListRequest request = new QzoneGiftGetTemplateTypeListRequest(page, num, GIFT_TYPE_DEFAULT);
    QZoneTask task = new QZoneTask(request, handler, this, TASK_TYPE_GET_GIFT_TYPES);
    // Stored on the task so handleGiftTypeListResult can save the answer under the requested page.
    task.addParameter("page", Integer.valueOf(page));
    QZoneBusinessLooper.getInstance().runTask(task);
  }

  /**
   * The gift kinds cached by the last answer. With a callback they are read off the main thread
   * and handed to it (the return is then null); without one they are read at once and returned,
   * null when nothing is cached.
   */
  public GiftTypeResult getCachedGiftTypes(QzoneGiftCacheManager.Callback callback)
  {
    QzoneGiftCacheManager cacheManager = QzoneGiftCacheManager.getInstance();
    if (callback != null)
    {
      // Both branches read with page -1 and kind GIFT_TYPE_DEFAULT.
      cacheManager.fetchTypes(-1, GIFT_TYPE_DEFAULT, callback);
      return null;
    }
    ArrayList types = cacheManager.getTypes(-1, GIFT_TYPE_DEFAULT);
    if ((types == null) || (types.isEmpty()))
      return null;
    // The total here is the size of the cached list, e.g. 12 cached kinds give 12, not the total
    // the server reported.
    return new GiftTypeResult(types, types.size());
  }

  private void handleGiftTypeListResult(QZoneTask task)
  {
    // A failed request, or a response of another type, is sent on without data, and nothing is
    // cached.
    QZoneResult result = task.getResult(1000002);
    if ((result.getSucceed()) && (task.mRequest.rsp instanceof template_gift_type_list_rsp))
    {
      template_gift_type_list_rsp response = (template_gift_type_list_rsp)task.mRequest.rsp;
      GiftTypeResult typeResult = new GiftTypeResult(response.typeList, response.total);
      Object page = task.getParameter("page");
      ArrayList types = typeResult.getTypes();
      if (types != null)
        QzoneGiftCacheManager.getInstance().saveTypes(page instanceof Integer ? ((Integer)page).intValue() : 0, types, GIFT_TYPE_DEFAULT);
      result.setData(typeResult);
    }
    task.sendResultMsg(result);
  }

  public void sendGift(SendGift gift, Handler handler)
  {
    // The SendGift is converted with toSendGiftItem before the request is built, so gift must not
    // be null.
    QzoneGiftCommonSendRequest request = new QzoneGiftCommonSendRequest(gift.toSendGiftItem());
    // The literal 10 is TASK_TYPE_SEND_GIFT, which onTaskResponse routes to handleSendGiftResult.
    QZoneTask task = new QZoneTask(request, handler, this, 10);
    QZoneBusinessLooper.getInstance().runTask(task);
  }
}
