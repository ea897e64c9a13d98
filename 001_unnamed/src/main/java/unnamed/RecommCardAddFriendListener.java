/*
 * Handles the add-friend button of a horizontal recommended-friend card: connectivity is checked
 * first, then a FEED_RECOMMEND_FRIENDS_ADD_FRIEND event goes out with the user's uin, the card's
 * feed data and its parent position.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsHorizontalCardView;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommCardAddFriendListener implements View.OnClickListener {
   final FeedRecommendFriendsHorizontalCardView cardView;

   public RecommCardAddFriendListener(FeedRecommendFriendsHorizontalCardView cardView) {
      this.cardView = cardView;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onClick(View view) {
      // The network is checked before anything else, so with no connection the toast is shown even
      // if no listener is set.
      if(GlobalEnv.isNetworkAvailable(this.cardView.feedContext)) {
         // With no listener, no recommend item, or a user who is already a friend, the click does
         // nothing.
         if(this.cardView.elementClickListener != null && FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView) != null && !FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView).isFriend) {
            long uin = this.cardView.getUserUin();
            // A negative uin is skipped silently; uin 0 still passes.
            if(uin >= 0L) {
               // The extra value is a three-slot array in fixed order: boxed uin at 0, feed data
               // at 1, parent position at 2.
               Object[] params = new Object[3];
               params[0] = Long.valueOf(uin);
               params[1] = FeedRecommendFriendsHorizontalCardView.getFeedData(this.cardView);
               params[2] = Integer.valueOf(FeedRecommendFriendsHorizontalCardView.getParentPos(this.cardView));
               FeedElement element = FeedElement.FEED_RECOMMEND_FRIENDS_ADD_FRIEND;
               this.cardView.elementClickListener.onClick(view, element, this.cardView.feedPosition, params);
               return;
            }
         }
      } else {
         GlobalEnv.showToast(1000, this.cardView.feedContext, "网络连接不可用");
      }

   }
}
