/*
 * Runs on the activity's handler and sets sharing enabled to the favorite flag, so true enables
 * sharing and false disables it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class FavoriteUpdateTask
  implements Runnable
{
  final FavoriteUpdateListener owner;
  final boolean isFavorite;

  FavoriteUpdateTask(FavoriteUpdateListener owner, boolean isFavorite)
  {
    this.owner = owner;
    this.isFavorite = isFavorite;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.owner.activity.setShareEnabled(this.isFavorite);
  }
}
