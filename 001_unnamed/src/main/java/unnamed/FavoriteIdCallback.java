/*
 * Receives the favorite-state lookup result for one key. A returned favorite id is stored on the
 * service under that key, and the optional listener is told whether the item is a favorite.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.favorite.util.QzoneFavorStateUtil;

import mqq.app.MobileQQ;

public class FavoriteIdCallback
  implements QzoneFavorStateUtil.FavoriteProviderListener
{
  final QzoneFavoriteService service;
  final String key;
  final QzoneFavoriteService.IsFavoriteListener listener;

  public FavoriteIdCallback(QzoneFavoriteService service, String key, QzoneFavoriteService.IsFavoriteListener listener)
  {
    this.service = service;
    this.key = key;
    this.listener = listener;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onResult(boolean paramBoolean, Bundle paramBundle)
  {
    // A failed lookup, a null bundle, or a null or empty rsp_fav_id all fall through to the
    // negative answer. A non-null listener is therefore called once, with either (id, true) or
    // (null, false).
    if ((paramBoolean) && (paramBundle != null))
    {
      String str = paramBundle.getString("rsp_fav_id");
      if (!TextUtils.isEmpty(str))
      {
        QzoneFavoriteService.putFavId(this.service, this.key, str);
        // The listener may be null; in that case the id is still stored.
        if (this.listener != null)
          this.listener.onIsFavorite(str, true);
        return;
      }
    }
    if (this.listener != null)
      this.listener.onIsFavorite(null, false);
  }
}
