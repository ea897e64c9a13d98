/*
 * Runnable that sets a recommended-friends list item area to state 2 and then releases its
 * resources, in that order.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsListItemArea;

import mqq.app.MobileQQ;

public class RecommFriendsListItemRunnable implements Runnable {
   final FeedRecommendFriendsListItemArea area;

   public RecommFriendsListItemRunnable(FeedRecommendFriendsListItemArea area) {
      this.area = area;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void run() {
      FeedRecommendFriendsListItemArea.setState(this.area, 2);
      // releaseResources runs right after the state change, on whichever thread runs this
      // Runnable.
      this.area.releaseResources();
   }
}
