/*
 * Runs on a worker thread and reads the integer setting CallQZoneWNS from the QZoneSetting group.
 * When that setting equals 1, it starts a service by explicit class name, logs the call and
 * reports it to two statistics sinks. Any throwable from these steps is caught and logged, so the
 * thread running the task never sees it.
 */
package unnamed;

import android.content.Intent;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.statistic.AccManager;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.statistics.StatisticCollector;

import common.config.service.QzoneConfig;

import java.util.HashMap;

import mqq.app.MobileQQ;

/**
 * Starts a service in the "com.syteria" package and reports the call, when the config allows it.
 */
public final class CallQzoneWnsTask
  implements Runnable
{
  public CallQzoneWnsTask()
  {
    // When the flag is set, the class literal makes the runtime resolve MobileQQ at construction,
    // and the returned name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    try
    {
      // The default is 1, so the service is started whenever the setting is absent.
      int i = QzoneConfig.getInstance().getInt("QZoneSetting", "CallQZoneWNS", 1);
      if (i == 1)
      {
        Intent localIntent = new Intent();
        localIntent.setClassName("com.syteria", "com.tencent.wns.export.EmptyService");
        BaseApplicationImpl.getContext().startService(localIntent);
        if (QZLog.isColorLevel())
          QZLog.i(QZoneFriendFeedActivity.LOG_TAG, 2, "call qzone EmptyService");
        HashMap localHashMap = new HashMap();
        localHashMap.put("resultcode", String.valueOf(0));
        // The result code is always reported as 0, because this line is reached only when
        // startService returned without throwing.
        StatisticCollector.getInstance(BaseApplicationImpl.getContext()).reportEvent(LoginData.getInstance().getAccount(), "callqzonefromfriendfeed", true, 0L, 0L, localHashMap, null);
        AccManager.reportAcc("callqzonefriendfeed", 0, "FriendFeed", 1);
      }
      return;
    }
    catch (Throwable localThrowable)
    {
      QZLog.e(localThrowable);
    }
  }
}
