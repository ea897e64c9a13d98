/*
 * Records in the picture view controller's favorite-state map whether the item under the given key
 * is favorited, based on a provider's answer.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.util.QzoneFavorStateUtil;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

public class FavoriteStateListener2
  implements QzoneFavorStateUtil.FavoriteProviderListener
{
  final BasePicureViewController controller;
  final String key;

  public FavoriteStateListener2(BasePicureViewController controller, String key)
  {
    this.controller = controller;
    this.key = key;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onProviderResult(boolean paramBoolean, Bundle paramBundle)
  {
    // Counts as favorited only when the call succeeded, a bundle came back and its rsp_fav_id is
    // non-empty. Any other outcome, including a null bundle, stores false, so the key gets an
    // entry either way.
    if ((paramBoolean) && (paramBundle != null) && (!TextUtils.isEmpty(paramBundle.getString("rsp_fav_id"))))
      BasePicureViewController.getFavoriteStateMap(this.controller).put(this.key, Boolean.valueOf(true));
    else
      BasePicureViewController.getFavoriteStateMap(this.controller).put(this.key, Boolean.valueOf(false));
  }
}
