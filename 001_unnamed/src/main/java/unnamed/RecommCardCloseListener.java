/*
 * Closes a recommended-friend card: the ad container is asked to close the card for its feed data,
 * then the element listener is told with FEED_RECOMMEND_FRIENDS_CARD_CLOSE.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsHorizontalCardView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommCardCloseListener implements View.OnClickListener {
   final FeedRecommendFriendsHorizontalCardView cardView;

   public RecommCardCloseListener(FeedRecommendFriendsHorizontalCardView cardView) {
      this.cardView = cardView;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onClick(View view) {
      // The container close runs apart from the listener check below, so the card is closed even
      // when no event is sent.
      if(FeedRecommendFriendsHorizontalCardView.getAdContainer(this.cardView) != null) {
         FeedRecommendFriendsHorizontalCardView.getAdContainer(this.cardView).closeCard(FeedRecommendFriendsHorizontalCardView.getFeedData(this.cardView));
      }

      if(this.cardView.elementClickListener != null && FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView) != null && FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView).userInfo != null) {
         // Unlike the other card listeners, this one passes the parent position rather than
         // feedPosition, and sends the feed data as the extra value.
         this.cardView.elementClickListener.onClick(view, FeedElement.FEED_RECOMMEND_FRIENDS_CARD_CLOSE, FeedRecommendFriendsHorizontalCardView.getParentPos(this.cardView), FeedRecommendFriendsHorizontalCardView.getFeedData(this.cardView));
      }

   }
}
