/*
 * Takes the outcome of a favorite-id request for one key and hands it to an IsFavoriteListener. On
 * success with a non-empty "rsp_fav_id" in the result Bundle, the id is first stored for the key
 * through QzoneFavoriteService.putFavId and then reported as (id, true). A failed call, a null
 * Bundle or an empty id is reported as (null, false).
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.favorite.service.QzoneFavoriteService.IsFavoriteListener;
import com.syteria.favorite.util.QzoneFavorStateUtil.FavoriteProviderListener;

import mqq.app.MobileQQ;

public class FavoriteIdCallbackListener
  implements FavoriteProviderListener
{
  final IsFavoriteListener callback;
  final String key;
  final QzoneFavoriteService service;
  
  public FavoriteIdCallbackListener(QzoneFavoriteService service, String key, IsFavoriteListener callback)
  {
    this.service = service;
    this.key = key;
    this.callback = callback;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onResult(boolean success, Bundle result)
  {
    // The id is cached only when the call success, a bundle came back and the id is non-empty.
    if ((success) && (result != null))
    {
      String str = result.getString("rsp_fav_id");
      if (!TextUtils.isEmpty(str))
      {
        QzoneFavoriteService.putFavId(this.service, this.key, str);
        if (this.callback != null) {
          this.callback.onResult(str, true);
        }
        // This return skips the failure report below, so the callback is called exactly once.
        return;
      }
    }
    if (this.callback != null) {
      this.callback.onResult(null, false);
    }
  }
}
