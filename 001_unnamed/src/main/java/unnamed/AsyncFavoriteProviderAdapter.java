/*
 * Passes the result of an asynchronous favorites provider on to a FavoriteProviderListener. The
 * Bundle given to the constructor goes to the QfavHelper.AsyncFavoritesProvider superclass, and
 * each onResult call is handed unchanged to the stored listener.
 */
package unnamed;

import android.os.Bundle;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.util.QzoneFavorStateUtil.FavoriteProviderListener;

import cooperation.qqfav.QfavHelper;

import mqq.app.MobileQQ;

public class AsyncFavoriteProviderAdapter
  extends QfavHelper.AsyncFavoritesProvider
{
  private FavoriteProviderListener listener;
  
  public AsyncFavoriteProviderAdapter(FavoriteProviderListener listener, Bundle paramBundle)
  {
    super(paramBundle);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.listener = listener;
  }
  
  public void onResult(boolean paramBoolean, Bundle paramBundle)
  {
    // A null listener is allowed, and the result is then dropped.
    if (this.listener != null) {
      this.listener.onResult(paramBoolean, paramBundle);
    }
  }
}
