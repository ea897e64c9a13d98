/*
 * Runs batch festival lookups through the shared business looper and returns parsed results to the
 * caller's Handler. requestBatchFestival wraps the request in a task of type 1 with this service
 * as listener; the looper then calls onTaskResponse, which routes type 1 to
 * handleBatchFestivalResponse. That method turns the response items into a BatchFestivalRspInfo
 * list on the task result. getInstance returns the instance held by the static singleton.
 */
package com.syteria.festival;

import NS_QZONE_FESTIVAL.FestivalGetRsp;
import NS_QZONE_FESTIVAL.FestivalGetRspItem;

import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.event.Observable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.FestivalServiceSingleton;

public class QZoneFestivalService extends Observable
  implements IQZoneServiceListener
{
  private static final Singleton<QZoneFestivalService, Void> INSTANCE = new FestivalServiceSingleton();
  private static final String LOG_TAG = QZoneFestivalService.class.getSimpleName();
  private static final int TASK_TYPE_BATCH_FESTIVAL = 1;

  // Lets FestivalServiceSingleton create the instance.
  public QZoneFestivalService(FestivalServiceSingleton singleton)
  {
    this();
  }

  private QZoneFestivalService()
  {
    super("Festival_Event");
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public static QZoneFestivalService getInstance() {
    return INSTANCE.get(null);
  }

  public void handleBatchFestivalResponse(QZoneTask task)
  {
    // The result is looked up by the request's eventId, so the same request object supplies both
    // the result and the decoded response.
    QZoneResult result = task.getResult(((GetBatchFestivalRequest)task.mRequest).eventId);
    FestivalGetRsp rsp = ((GetBatchFestivalRequest)task.mRequest).getResp();
    if (result.getSucceed())
    {
      if ((rsp != null) && (rsp._vec_festivals != null))
      {
        ArrayList list = new ArrayList();
        // Null items are skipped; an empty vector never enters the loop, so the result stays
        // succeeded with no list set here.
        for (int i = 0; i < rsp._vec_festivals.size(); i++)
        {
          FestivalGetRspItem rspItem = rsp._vec_festivals.get(i);
          if (rspItem != null)
            list.add(BatchFestivalRspInfo.parseFromProto(rspItem));
          result.setData(list);
          result.setSucceed(true);
        }
      }
      else
        result.setSucceed(false);
    }
    else
      result.setSucceed(false);
    // Without a Handler the result is built but never delivered.
    if (task.getHandler() != null)
      task.sendResultMsg(result);
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    // The case 1 literal matches TASK_TYPE_BATCH_FESTIVAL and the type passed to addTask; any
    // other type is ignored.
    switch (task.mType)
    {
    default:
      return;
    case 1:
    }
    handleBatchFestivalResponse(task);
  }

  public void requestBatchFestival(Handler handler, int type, ArrayList<FestivalReqItemInfo> reqItems)
  {
    QZoneBusinessLooper.getInstance().addTask(new QZoneTask(new GetBatchFestivalRequest(reqItems, type), handler, this, 1));
  }
}
