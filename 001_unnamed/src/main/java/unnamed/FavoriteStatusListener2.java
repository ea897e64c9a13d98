/*
 * Receives the favorite-status result from the favorite service and moves the UI update onto the
 * activity's UI thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.favorite.service.QzoneFavoriteService;

import mqq.app.MobileQQ;

public class FavoriteStatusListener2 implements QzoneFavoriteService.IsFavoriteListener {
  final QzoneDetailActivity activity;

  public FavoriteStatusListener2(QzoneDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onIsFavoriteResult(String paramString, boolean paramBoolean) {
    // The callback can arrive off the UI thread, so the update is posted through runOnUiThread.
    // The string argument is not used.
    activity.runOnUiThread(new FavoriteStatusRunnable(this, paramBoolean));
  }
}
