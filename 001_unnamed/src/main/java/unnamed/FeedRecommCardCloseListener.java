/*
 * Handles the close button on a recommended-friend card. It first asks the card's container to
 * close the card for its feed data, then reports FEED_RECOMMEND_FRIENDS_CARD_CLOSE to the element
 * listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsHorizontalCardView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommCardCloseListener implements View.OnClickListener {
    /**
     * Card supplying the container, feed data, parent position and recommend item.
     */
    final FeedRecommendFriendsHorizontalCardView cardView;

    public FeedRecommCardCloseListener(FeedRecommendFriendsHorizontalCardView cardView) {
        this.cardView = cardView;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // The container close runs whether or not a listener exists or the item has user info.
        if (FeedRecommendFriendsHorizontalCardView.getAdContainer(cardView) != null) {
            FeedRecommendFriendsHorizontalCardView.getAdContainer(cardView).closeCard(FeedRecommendFriendsHorizontalCardView.getFeedData(cardView));
        }
        // User info is checked here even though only the feed data is sent on.
        if ((cardView.elementClickListener != null) && (FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView) != null) && (FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView).userInfo != null)) {
            // Uses the parent position instead of feedPosition, so the receiver gets the position
            // of the enclosing feed.
            cardView.elementClickListener.onClick(view, FeedElement.FEED_RECOMMEND_FRIENDS_CARD_CLOSE, FeedRecommendFriendsHorizontalCardView.getParentPos(cardView), FeedRecommendFriendsHorizontalCardView.getFeedData(cardView));
        }
    }
}
