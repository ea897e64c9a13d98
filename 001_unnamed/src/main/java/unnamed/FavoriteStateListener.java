/*
 * Keeps the collect button's label in step with a favorite-state result by handing a
 * FavoriteTextRunnable to the UI thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

public class FavoriteStateListener
  implements QzoneFavoriteService.IsFavoriteListener
{
  final QzonePictureViewer viewer;
  
  public FavoriteStateListener(QzonePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onResult(String favId, boolean isFavorite)
  {
    // Results for a viewer without a collect button are dropped; runOnUiThread makes sure the
    // label change runs on the UI thread.
    if (QzonePictureViewer.getCollectButton(this.viewer) != null) {
      this.viewer.runOnUiThread(new FavoriteTextRunnable(this, isFavorite));
    }
  }
}
