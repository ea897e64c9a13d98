/*
 * Listens for the result of a favorite check and shows one of two toast messages, choosing the
 * message resource only by whether the item is a favorite.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public final class FavoriteStatusToastListener
  implements QzoneFavoriteService.IsFavoriteListener
{
  public FavoriteStatusToastListener()
  {
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onFavoriteChecked(String id, boolean isFavorite)
  {
    // The id is not used; both branches pass the same second argument to showToast.
    if (isFavorite)
      ToastUtil.showToast(2131564420, 4);
    else
      ToastUtil.showToast(2131564419, 4);
  }
}
