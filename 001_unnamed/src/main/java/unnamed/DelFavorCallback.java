package unnamed;

import android.os.Handler;

import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.preview.service.ServiceHandler;

/**
 * Second step of removing a photo's feed from the favorites, asked for by the picture viewer:
 * once the favorite's id is known, the favorite is removed; the result goes to the viewer's
 * handler.
 */
public class DelFavorCallback implements QzoneFavoriteService.IsFavoriteListener {

    final ServiceHandler serviceHandler;

    final long ownerUin;

    final String ugcKey;

    final long appId;

    final long subId;

    final Handler handler;

    public DelFavorCallback(ServiceHandler serviceHandler, long ownerUin, String ugcKey, long appId, long subId, Handler handler) {
        this.serviceHandler = serviceHandler;
        this.ownerUin = ownerUin;
        this.ugcKey = ugcKey;
        this.appId = appId;
        this.subId = subId;
        this.handler = handler;
    }

    @Override
    public void onFavoriteResult(String favId, boolean isFavorite) {
        QzoneFavoriteService.getInstance().removeFavorite(this.ownerUin, favId, this.ugcKey, this.appId, this.subId, this.handler);
    }
}
