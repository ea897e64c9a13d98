/*
 * Receives a favorite-status answer and posts a FavoriteUpdateTask to the activity's handler. The
 * favorite id is dropped, and only the boolean is passed on to decide whether sharing is enabled.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.favorite.service.QzoneFavoriteService;

import mqq.app.MobileQQ;

public class FavoriteUpdateListener
  implements QzoneFavoriteService.IsFavoriteListener
{
  final QzoneDetailActivity activity;

  public FavoriteUpdateListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onResult(String favId, boolean isFavorite)
  {
    this.activity.getHandler().post(new FavoriteUpdateTask(this, isFavorite));
  }
}
