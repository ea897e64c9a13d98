/*
 * Reacts to a favorite-status lookup by showing one of two toasts, picking the first message
 * constant when the key is already favorited and the second when it is not; both calls pass the
 * same second argument, 4.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public final class FavoriteIsFavoriteListener implements QzoneFavoriteService.IsFavoriteListener {
    public FavoriteIsFavoriteListener() {
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onIsFavoriteResult(String commonKey, boolean isFavorite) {
        if (isFavorite) {
            ToastUtil.showToast(2131366945, 4);
        } else {
            ToastUtil.showToast(2131366944, 4);
        }
    }
}
