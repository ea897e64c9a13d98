/*
 * Handles a tap on the favorite control by reading the current picture's favorite key and asking
 * the controller for its favorite state; the answer goes to a FavoriteQueryListener, which does
 * the toggling.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

public class FavoriteClickListener
  implements View.OnClickListener
{
  final QzonePictureViewer viewer;
  
  public FavoriteClickListener(QzonePictureViewer paramQzonePictureViewer)
  {
    this.viewer = paramQzonePictureViewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The key is read once and handed to both the query and the listener, so the listener checks
    // and re-queries the same key the query used.
    String str = this.viewer.controller.getFavoriteKey();
    this.viewer.controller.queryFavorite(new FavoriteQueryListener(this, str), str, false);
  }
}
