/*
 * Reports a tap on a recommended-friend card's avatar as a
 * FEED_RECOMMEND_FRIENDS_CLICK_AVATAR_OR_NICKNAME event, the same element the nickname listener
 * sends.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsHorizontalCardView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommCardAvatarListener implements View.OnClickListener {
   final FeedRecommendFriendsHorizontalCardView cardView;

   public RecommCardAvatarListener(FeedRecommendFriendsHorizontalCardView cardView) {
      this.cardView = cardView;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onClick(View view) {
      // The recommend item is fetched through the static accessor up to three times; it must be
      // non-null and carry userInfo, which becomes the extra value, with the card's feed position.
      if(this.cardView.elementClickListener != null && FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView) != null && FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView).userInfo != null) {
         FeedElement element = FeedElement.FEED_RECOMMEND_FRIENDS_CLICK_AVATAR_OR_NICKNAME;
         this.cardView.elementClickListener.onClick(view, element, this.cardView.feedPosition, FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView).userInfo);
      }

   }
}
