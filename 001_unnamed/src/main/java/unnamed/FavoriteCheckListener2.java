/*
 * Holds the details of one feed item so that, when the favorite service calls back with a key, it
 * can add that item to favorites together with the activity's current feed source.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;

import mqq.app.MobileQQ;

public class FavoriteCheckListener2 implements QzoneFavoriteService.IsFavoriteListener {


    public FavoriteCheckListener2(QZoneBaseFeedActivity activity, long uin, String ugcKey, long feedTime, long feedId) {
        this.activity = activity;
        this.uin = uin;
        this.ugcKey = ugcKey;
        this.feedTime = feedTime;
        this.feedId = feedId;

        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onResult(String key, boolean isFavorite) {
        // The favorite flag passed in is not checked. Each callback adds the favorite using the
        // returned key and the values fixed at construction.
        QzoneFavoriteService.getInstance().addFavorite(this.uin, key, this.ugcKey, this.feedTime, this.feedId, this.activity.getFeedSource());
    }

    final QZoneBaseFeedActivity activity;
    final long uin;
    final String ugcKey;
    final long feedTime;
    final long feedId;
}
