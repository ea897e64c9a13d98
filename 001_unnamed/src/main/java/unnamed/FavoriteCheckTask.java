/*
 * Runnable that asks the favorite service whether the feed's ugcKey is a favorite, passing a null
 * listener so no answer comes back to this task.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class FavoriteCheckTask
  implements Runnable
{
  final BusinessFeedData feedData;

  public FavoriteCheckTask(BusinessFeedData feedData)
  {
    this.feedData = feedData;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    QzoneFavoriteService.getInstance().checkIsFavorite((QzoneFavoriteService.IsFavoriteListener)null, this.feedData.getFeedCommInfo().ugcKey);
  }
}
