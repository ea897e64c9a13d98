/*
 * Runnable that refreshes the activity's pending request type and the shared cached photo mode,
 * then has the activity's feedService preload videos with the two constructor ints only when the
 * type is 1 and the mode is not 3.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedRefreshRunnable
  implements Runnable
{
  final QZoneBaseFeedActivity activity;
  final int position;
  final int extra;

  public FeedRefreshRunnable(QZoneBaseFeedActivity activity, int requireLoginPos, int delayRequestTime)
  {
    this.activity = activity;
    this.position = requireLoginPos;
    this.extra = delayRequestTime;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyLrzjG+qiCH9o4/E9g2ZJuL9+4GWTmeV26uuXQTkwrwB843Y2WuZfOJXNp5igomjF14kGlYUvZ/zm2sGyUDXY8+XNp5igomjF3wNBHI/eXrvDOiK4Ptt9Nrg3eTIPj2nCM=")
;

    QZoneBaseFeedActivity.setPendingRequestType(this.activity, QZoneConfigHelper.getFeedRequestMode());
    // cachedPhotoMode is a static field, so every QZoneBaseFeedActivity instance sees the value
    // stored here, and it must be set before the check below reads it.
    QZoneBaseFeedActivity.cachedPhotoMode = QZoneBaseFeedActivity.getPhotoMode();
    // Either failing condition, such as type 2 or mode 3, ends run without preloading.
    if ((QZoneBaseFeedActivity.getPendingRequestType(this.activity) != 1) || (QZoneBaseFeedActivity.cachedPhotoMode == 3)) {
      return;
    }
    // The constructor values reach preloadVideos unchanged, in the same order.
    this.activity.feedService.preloadVideos(this.position, this.extra);
  }
}
