/*
 * Sends a SPECIAL_CARE_IN_CONTAINER_INTIMACY element click for a recommended-friend card, naming
 * the user only by uin.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsHorizontalCardView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommCardIntimacyListener implements View.OnClickListener {
   final FeedRecommendFriendsHorizontalCardView cardView;

   public RecommCardIntimacyListener(FeedRecommendFriendsHorizontalCardView cardView) {
      this.cardView = cardView;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onClick(View view) {
      // Needs a listener, a recommend item and its userInfo; the clicked view is the source, the
      // card's feedPosition the position, and userInfo.uin boxed as a Long the extra value,
      // whereas the avatar and nickname listeners pass the whole userInfo object.
      if(this.cardView.elementClickListener != null && FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView) != null && FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView).userInfo != null) {
         FeedElement element = FeedElement.SPECIAL_CARE_IN_CONTAINER_INTIMACY;
         this.cardView.elementClickListener.onClick(view, element, this.cardView.feedPosition, Long.valueOf(FeedRecommendFriendsHorizontalCardView.getRecommItem(this.cardView).userInfo.uin));
      }

   }
}
