/*
 * A Runnable that asks the favorite service to check the favorite status of one feed, using the
 * ugc key from that feed's common info and passing a null listener.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class FavoriteFeedTask implements Runnable {

    final BusinessFeedData feedData;

    public FavoriteFeedTask(BusinessFeedData feedData) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        this.feedData = feedData;
    }

    public void run() {
        // The feed and its common info are dereferenced here, so either being null makes run throw
        // a NullPointerException.
        QzoneFavoriteService.getInstance().checkFavorite((QzoneFavoriteService.IsFavoriteListener) null, this.feedData.getFeedCommInfo().ugcKey);

    }

}
