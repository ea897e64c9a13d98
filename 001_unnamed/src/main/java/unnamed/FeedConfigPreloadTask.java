/*
 * Reads the QZoneSetting/EnableFeedPreload config value and tells the callback whether feed
 * preloading is enabled.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public final class FeedConfigPreloadTask
  implements Runnable
{
  final QZoneFeedService.GetConfigCallBack callback;
  
  public FeedConfigPreloadTask(QZoneFeedService.GetConfigCallBack callback)
  {
    this.callback = callback;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // The default of 1 turns preloading on when the setting is absent; any other value, such as 0
    // or 2, gives false.
    boolean enabled = QzoneConfig.getInstance().getConfig("QZoneSetting", "EnableFeedPreload", 1) == 1;
    this.callback.onGetConfig(enabled);
  }
}
