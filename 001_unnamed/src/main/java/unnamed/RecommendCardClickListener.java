/*
 * Handles a click on a recommended-friend card. With no network it shows a toast; otherwise it
 * forwards an add-friend element click to the card's element listener. The click is forwarded only
 * when a listener is set, the card has a recommendation item, that item is not already a friend,
 * and the card's uin is non-negative.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsHorizontalCardView;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommendCardClickListener
        implements View.OnClickListener {

    final FeedRecommendFriendsHorizontalCardView cardView;

    public RecommendCardClickListener(FeedRecommendFriendsHorizontalCardView cardView) {
        this.cardView = cardView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        if (GlobalEnv.isNetworkAvailable(cardView.getContext())) {
            // getRecommItem is called again for each check and for the payload, so every call
            // reads the card's current item.
            if ((cardView.elementClickListener != null) &&
                    (FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView) != null) &&
                    (!FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView).isFriend)
                    ) {
                long uin = cardView.getUserUin();
                if (uin >= 0) {
                    // The payload holds the uin, the recommendation item and the card's parent
                    // position, in that order, and is passed alongside the card's feedPosition.
                    cardView.elementClickListener.onElementClick(view,
                            FeedElement.FEED_RECOMMEND_FRIENDS_ADD_FRIEND,
                            cardView.feedPosition,
                            new Object[]{
                                    uin,
                                    FeedRecommendFriendsHorizontalCardView.getRecommItem(cardView),
                                    FeedRecommendFriendsHorizontalCardView.getParentPos(cardView)
                            });
                }
            }
        } else {
            // An offline click only shows this toast; no element click is sent.
            GlobalEnv.showToast(1000, cardView.getContext(), "网络连接不可用");
        }
    }

}
