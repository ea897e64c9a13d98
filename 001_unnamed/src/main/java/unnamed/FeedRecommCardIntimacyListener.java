/*
 * Reports a tap on the intimacy element of a recommended-friend card as
 * SPECIAL_CARE_IN_CONTAINER_INTIMACY. The event carries the friend's uin. No event is raised
 * without a listener, a recommend item or user info.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsHorizontalCardView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommCardIntimacyListener implements View.OnClickListener {
    /**
     * Card whose listener, item and feed position are read on each tap.
     */
    final FeedRecommendFriendsHorizontalCardView cardView;

    public FeedRecommCardIntimacyListener(FeedRecommendFriendsHorizontalCardView cardView) {
        this.cardView = cardView;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Each check guards the next dereference, down to userInfo.uin.
        if ((cardView.elementClickListener != null) && (FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView) != null) && (FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView).userInfo != null)) {
            // The uin is boxed as a Long so it fits the listener's Object data argument.
            cardView.elementClickListener.onClick(view, FeedElement.SPECIAL_CARE_IN_CONTAINER_INTIMACY, cardView.feedPosition, Long.valueOf(FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView).userInfo.uin));
        }
    }
}
