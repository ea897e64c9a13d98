/*
 * Runnable that hands one captured feed item to the QZoneFeedService singleton when run. The
 * activity and the data reference are stored at construction. run writes a log entry and then
 * calls updateFeed with that stored reference.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedDataUpdateTask implements Runnable {
  final QZoneFriendFeedActivity activity;
  final BusinessFeedData data;

  public FeedDataUpdateTask(QZoneFriendFeedActivity activity, BusinessFeedData data) {
    this.activity = activity;
    this.data = data;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gH023Z" +
      "0WuoYd0Pcf1QLBwCMwAvgxtMQEV2slzIXNXT+xih1EznoY90Gt1sJmDf/a9S39g+XK2RHt1BZERvsk5D" +
      "QkRyGfbrGwNHs/v3u9M6agVBZERvsk5DQos8IPB259qMi8ZXfvOH4PtL0CmUzafTa");

    // The service is reached through its singleton at run time, so the task keeps no service
    // reference of its own; a null data is passed through unchanged.
    QZoneFeedService.getInstance().updateFeed(this.data);
  }
}
