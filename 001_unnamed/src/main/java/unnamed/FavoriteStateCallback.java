/*
 * Caches a favorite-provider reply in the controller's favorite map under favoriteKey. The value
 * is true only for a successful reply with a non-empty "rsp_fav_id" in its Bundle, and false for
 * every other case. This is the same test as FavoriteQueryCallback, but with no listener to
 * notify.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.util.QzoneFavorStateUtil;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

/** Favorite state callback: caches whether the item is a favorite. */
public class FavoriteStateCallback implements QzoneFavorStateUtil.FavoriteProviderListener {

    final BasePicureViewController controller;
    final String favoriteKey;


    public FavoriteStateCallback(BasePicureViewController controller, String favoriteKey) {
        this.controller = controller;
        this.favoriteKey = favoriteKey;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onProviderResult(boolean success, Bundle data) {
        // Failure, a null Bundle, or a missing or empty id all reach the false write at the end.
        // The return after the true write keeps that value from being overwritten.
        if (success && data != null) {
            String favId = data.getString("rsp_fav_id");
            if (!TextUtils.isEmpty(favId)) {
                BasePicureViewController.getFavoriteMap(controller).put(favoriteKey, true);
                return;
            }
        }
        BasePicureViewController.getFavoriteMap(controller).put(favoriteKey, false);
    }
}
