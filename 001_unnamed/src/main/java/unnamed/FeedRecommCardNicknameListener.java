/*
 * Reports a tap on a recommended friend's nickname. It raises the same element event and data as
 * an avatar tap, FEED_RECOMMEND_FRIENDS_CLICK_AVATAR_OR_NICKNAME with the user info, so receivers
 * treat both the same way.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsHorizontalCardView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommCardNicknameListener implements View.OnClickListener {
    /**
     * Card whose listener, item and feed position are read on each tap.
     */
    final FeedRecommendFriendsHorizontalCardView cardView;

    public FeedRecommCardNicknameListener(FeedRecommendFriendsHorizontalCardView cardView) {
        this.cardView = cardView;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Any missing listener, item or user info ends the tap without an event.
        if ((cardView.elementClickListener != null) && (FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView) != null) && (FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView).userInfo != null)) {
            cardView.elementClickListener.onClick(view, FeedElement.FEED_RECOMMEND_FRIENDS_CLICK_AVATAR_OR_NICKNAME, cardView.feedPosition, FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView).userInfo);
        }
    }
}
