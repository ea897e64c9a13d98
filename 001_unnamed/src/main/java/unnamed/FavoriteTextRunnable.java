/*
 * Sets the collect button's text from the state captured when the runnable was made: favorited
 * shows "cancel favorite", otherwise "favorite".
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

class FavoriteTextRunnable
  implements Runnable
{
  final FavoriteStateListener stateListener;
  final boolean isFavorite;
  
  FavoriteTextRunnable(FavoriteStateListener stateListener, boolean isFavorite)
  {
    this.stateListener = stateListener;
    this.isFavorite = isFavorite;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // The button is not null-checked here because FavoriteStateListener checked it before posting.
    QzonePictureViewer.getCollectButton(this.stateListener.viewer).setText(this.isFavorite ? "取消收藏" : "收藏");
  }
}
