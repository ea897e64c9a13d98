/*
 * Follow-up to a favorite-status answer, built by FavoriteStatusListener and posted to the
 * activity's handler. When the answer is true, it disables sharing and clears the scroll-to-praise
 * flag. It then calls addFavorite with the owner's feed data and the returned favorite id. A false
 * answer does nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.favorite.service.QzoneFavoriteService;

import mqq.app.MobileQQ;

class FavoriteAddTask implements Runnable {
	final String favoriteId;
	final FavoriteStatusListener owner;
	final boolean isFavorite;

	FavoriteAddTask(FavoriteStatusListener owner, boolean isFavorite,
			String favoriteId) {
		this.owner = owner;
		this.isFavorite = isFavorite;
		this.favoriteId = favoriteId;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		if (this.isFavorite) {
			this.owner.activity.setShareEnabled(false);
			QzoneDetailActivity.setScrollToPraiseFlag(this.owner.activity, false);
			// The uin, ugc key, app id and sub id all come from the feed captured by the owning
			// listener, not from the activity's current feed.
			QzoneFavoriteService.getInstance().addFavorite(this.owner.feedData.getUser().uin,
					this.favoriteId, this.owner.feedData.getFeedCommInfo().ugcKey,
					this.owner.feedData.getFeedCommInfo().appId,
					this.owner.feedData.getFeedCommInfo().subId,
					this.owner.activity.getHandler());
		}
	}
}
