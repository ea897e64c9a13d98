/*
 * Reacts to a favorite-state answer by asking QzoneFavoriteService to add a favorite, using the
 * ids, key and result Handler captured at construction.
 */
package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.preview.service.ServiceHandler;

import mqq.app.MobileQQ;

/** Passes the favorite query result on to QzoneFavoriteService. */
public class FavoriteAddListener implements QzoneFavoriteService.IsFavoriteListener {

    final ServiceHandler handler;
    final long favoriteId;
    final String key;
    final long primaryId;
    final long secondaryId;
    final Handler resultHandler;


    /**
     * All six values are stored as given, with no null checks. They are read only when
     * onFavoriteResult fires.
     */
    public FavoriteAddListener(ServiceHandler handler, long favoriteId, String key, long primaryId, long secondaryId, Handler resultHandler) {
        this.handler = handler;
        this.favoriteId = favoriteId;
        this.key = key;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.resultHandler = resultHandler;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onFavoriteResult(String str, boolean flag) {
        // The received string goes in as the second argument, between the captured favoriteId and
        // key. The literal true is passed just before resultHandler.
        QzoneFavoriteService.getInstance().addFavorite(favoriteId, str, key, primaryId, secondaryId, true, resultHandler);
    }
}
