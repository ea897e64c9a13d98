/*
 * Reads the EnableFeedPreload setting and passes the result to the callback given at construction,
 * on whatever thread runs the task.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public final class ConfigPreloadCallbackTask
  implements Runnable
{
  final QZoneFeedService.GetConfigCallBack callBack;

  public ConfigPreloadCallbackTask(QZoneFeedService.GetConfigCallBack callBack)
  {
    this.callBack = callBack;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // An absent setting defaults to 1, which gives true; any other stored value, such as 0 or 2,
    // gives false.
    boolean enabled = QzoneConfig.getInstance().getInt("QZoneSetting", "EnableFeedPreload", 1) == 1;
    this.callBack.onGetConfig(enabled);
  }
}
