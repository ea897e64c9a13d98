/*
 * Receives the favorite-status result for a feed and hands the button update to the UI thread. A
 * true result queues FavoriteButtonSetRunnable and a false one queues UnfavoriteButtonSetRunnable.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;

import mqq.app.MobileQQ;

public class FavoriteCheckListener implements QzoneFavoriteService.IsFavoriteListener {
  final QZoneBaseFeedActivity activity;
  
  
  /**
   * The key argument is ignored; only the boolean decides which runnable is posted.
   */
  @Override
  public void onIsFavoriteResult(String key, boolean isFav) {
    if (isFav) activity.runOnUiThread(new FavoriteButtonSetRunnable(this));
    else activity.runOnUiThread(new UnfavoriteButtonSetRunnable(this));
  }
  
  public FavoriteCheckListener(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
