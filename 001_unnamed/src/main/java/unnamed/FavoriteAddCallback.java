/*
 * Holds the arguments of a favorite-add request until an is-favorite check answers, then issues
 * the add through the QzoneFavoriteService singleton.
 */
package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.preview.service.ServiceHandler;

import mqq.app.MobileQQ;

public class FavoriteAddCallback
  implements QzoneFavoriteService.IsFavoriteListener
{
  final ServiceHandler handler;
  final long favoriteOwnerId;
  final String favoriteKey;
  final long timeStamp;
  final long flags;
  final Handler callbackHandler;

  public FavoriteAddCallback(ServiceHandler handler, long favoriteOwnerId, String favoriteKey, long timeStamp, long flags, Handler callbackHandler)
  {
    this.handler = handler;
    this.favoriteOwnerId = favoriteOwnerId;
    this.favoriteKey = favoriteKey;
    this.timeStamp = timeStamp;
    this.flags = flags;
    this.callbackHandler = callbackHandler;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onFavoriteResult(String paramString, boolean paramBoolean)
  {
    // The result string becomes the second argument, ahead of the stored key. The boolean result
    // is not checked, so the add runs whatever the check reported, with a fixed true and the
    // stored callback handler.
    QzoneFavoriteService.getInstance().addFavorite(this.favoriteOwnerId, paramString, this.favoriteKey, this.timeStamp, this.flags, true, this.callbackHandler);
  }
}
