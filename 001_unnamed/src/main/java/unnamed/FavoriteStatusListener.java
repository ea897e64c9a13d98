/*
 * Receives the favorite service's answer for one feed. It posts a FavoriteAddTask carrying the
 * answer and the favorite id to the activity's handler, so the follow-up runs on that handler's
 * thread rather than inside the callback.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class FavoriteStatusListener
  implements QzoneFavoriteService.IsFavoriteListener
{
  final QzoneDetailActivity activity;
  final BusinessFeedData feedData;

  public FavoriteStatusListener(QzoneDetailActivity activity, BusinessFeedData feedData)
  {
    this.activity = activity;
    // FavoriteAddTask later reads its uin and keys from the feed captured here.
    this.feedData = feedData;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onResult(String favId, boolean isFavorite)
  {
    this.activity.getHandler().post(new FavoriteAddTask(this, isFavorite, favId));
  }
}
