package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.preview.service.ServiceHandler;

import mqq.app.MobileQQ;

/**
 * Chains a favorite lookup into addFavorite, taking the id from the lookup result.
 */
public class FavoriteAddCallback
  implements QzoneFavoriteService.IsFavoriteListener
{
  final ServiceHandler handler;
  final long favoriteOwnerId;
  final String favoriteKey;
  final long timeStamp;
  final long flags;
  final Handler callbackHandler;

  public FavoriteAddCallback(ServiceHandler paramServiceHandler, long paramLong1, String paramString, long paramLong2, long paramLong3, Handler paramHandler)
  {
    this.handler = paramServiceHandler;
    this.favoriteOwnerId = paramLong1;
    this.favoriteKey = paramString;
    this.timeStamp = paramLong2;
    this.flags = paramLong3;
    this.callbackHandler = paramHandler;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onFavoriteResult(String paramString, boolean paramBoolean)
  {
    // Runs whatever the lookup result was, and the id passed on may be null.
    QzoneFavoriteService.getInstance().addFavorite(this.favoriteOwnerId, paramString, this.favoriteKey, this.timeStamp, this.flags, true, this.callbackHandler);
  }
}
