/*
 * Runnable that, when the QZoneSetting/CallQZoneWNS config reads 1, starts the EmptyService
 * component, logs the call and reports a success event to both StatisticCollector and AccManager.
 * All of this sits in one try block, and any Throwable is passed to QZLog.error and not rethrown,
 * so run never throws. The constructor takes no arguments, and the task uses no activity state
 * beyond the static LOG_TAG.
 */
package unnamed;

import android.content.Intent;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.statistic.AccManager;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.statistics.StatisticCollector;

import common.config.service.QzoneConfig;

import java.util.HashMap;

import mqq.app.MobileQQ;

public final class WnsServiceStarter implements Runnable {
  public WnsServiceStarter() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEmnGCORe0xbGZy" +
      "Aqe8SPqbRKciSMdFK1+eK8D8/jFUvQ==");

    try {
      // Any config value other than 1 skips the service start and both reports, leaving only the
      // log entry above.
      if (QzoneConfig.getInstance().getConfig("QZoneSetting",
        "CallQZoneWNS", 1) == 1) {
        Intent localIntent = new Intent();
        // setClassName takes the package first and then the full class name, so the intent targets
        // that one component explicitly.
        localIntent.setClassName("com.syteria",
          "com.tencent.wns.export.EmptyService");
        BaseApplicationImpl.getContext()
          .startService(localIntent);

        if (QZLog.isLoggable()) {
          QZLog.info(QZoneFriendFeedActivity.LOG_TAG, 2, "call qzone EmptyService");
        }

        // The result code is always 0 here, because this point is reached only after startService
        // has returned without throwing.
        HashMap localHashMap = new HashMap();
        localHashMap.put("resultcode", String.valueOf(0));
        // The event is filed under the current LoginData account with success set to true and both
        // long arguments set to 0.
        StatisticCollector.getInstance(BaseApplicationImpl.getContext()).reportEvent(LoginData
            .getInstance().getAccount(), "callqzonefromfriendfeed",
          true, 0L, 0L, localHashMap, null);
        AccManager.report("callqzonefriendfeed", 0,
          "FriendFeed", 1);
      }
    } catch (Throwable localThrowable) {
      // Catching Throwable also catches Errors, and a failure in startService or in either report
      // skips everything after it in the block.
      QZLog.error(localThrowable);
    }
  }
}
