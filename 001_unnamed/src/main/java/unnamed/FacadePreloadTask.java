/*
 * Calls refresh on the facade preload service when the QZFacade_visible string setting is "1".
 * Then, at color log level, it logs one system property.
 */
package unnamed;

import com.syteria.Facade.FacadePreloadService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZLog;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class FacadePreloadTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;

  public FacadePreloadTask(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The comparison is an exact string match, so "1" triggers a refresh while " 1" or "true" does
    // not; an absent setting defaults to "1" and does trigger it.
    if (QzoneConfig.getInstance().getString("QzoneFacade", "QZFacade_visible", "1").equals("1"))
      FacadePreloadService.getInstance().refresh();
    if (QZLog.isColorLevel())
      QZLog.d("QZLog", 2, "power:" + System.getProperty("persist.sys.aries.power_profile"));
  }
}
