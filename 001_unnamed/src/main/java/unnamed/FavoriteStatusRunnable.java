/*
 * Applies a favorite-status result on the UI thread, with the status kept from the listener.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

class FavoriteStatusRunnable implements Runnable
{
  FavoriteStatusRunnable(FavoriteStatusListener2 outer, boolean favorite) {
    this.outer = outer;
    this.favorite = favorite;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  final boolean favorite;
  final FavoriteStatusListener2 outer;

  @Override
  public void run() {
    // The share control is enabled exactly when the result was true; the praise-scroll flag is
    // then set to true in both cases.
    outer.activity.setShareEnabled(favorite);
    QzoneDetailActivity.setScrollToPraiseFlag(outer.activity, true);
  }
}
