/*
 * Turns a favorite-provider reply into a yes-or-no answer: a successful reply whose Bundle holds a
 * non-empty "rsp_fav_id" counts as favorited. The answer goes first to the optional
 * IsFavoriteListener and then into the controller's favorite map under favoriteKey, so the map
 * holds the latest result for that key.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.favorite.util.QzoneFavorStateUtil;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

/** Favorite query callback: notifies the listener and caches the state. */
public class FavoriteQueryCallback implements QzoneFavorStateUtil.FavoriteProviderListener {

    final BasePicureViewController controller;
    final QzoneFavoriteService.IsFavoriteListener listener;
    final String favoriteKey;


    public FavoriteQueryCallback(BasePicureViewController controller, QzoneFavoriteService.IsFavoriteListener listener, String favoriteKey) {
        this.controller = controller;
        this.listener = listener;
        this.favoriteKey = favoriteKey;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onProviderResult(boolean success, Bundle data) {
        // A failed call, a null Bundle, and a missing or empty id all fall through to the negative
        // branch below.
        if (success && data != null) {
            String favId = data.getString("rsp_fav_id");
            if (!TextUtils.isEmpty(favId)) {
                // On success the listener gets the id itself with true. The early return keeps the
                // false write below from overwriting the cached true.
                if (listener != null) listener.onFavoriteResult(favId, true);
                BasePicureViewController.getFavoriteMap(controller).put(favoriteKey, true);
                return;
            }
        }
        // The listener is told null and false. The map still records false even when no listener
        // was given.
        if (listener != null) listener.onFavoriteResult(null, false);
        BasePicureViewController.getFavoriteMap(controller).put(favoriteKey, false);
    }
}
