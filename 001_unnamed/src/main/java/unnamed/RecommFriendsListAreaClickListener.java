/*
 * Dispatches clicks on sub-areas of a recommended-friends list item by the area type the shell
 * reports. Types 48 and 49 become an avatar-or-nickname event, type 51 an add-friend request, and
 * any other type is dropped; both events use the item's area view as source and position 0.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsListItemArea;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.model.CellRecommItem;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommFriendsListAreaClickListener implements SubAreaShell.OnAreaClickListener {
   final FeedRecommendFriendsListItemArea area;

   public RecommFriendsListAreaClickListener(FeedRecommendFriendsListItemArea area) {
      this.area = area;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onAreaClicked(SubAreaShell shell, TextCell cell) {
      // With no click listener every area type is ignored, including the add-friend path.
      if(this.area.clickListener != null) {
         int areaType = shell.getAreaType();
         switch(areaType) {
         case 48:
         case 49:
            this.area.clickListener.onClick(FeedRecommendFriendsListItemArea.getAreaView(this.area), FeedElement.FEED_RECOMMEND_FRIENDS_CLICK_AVATAR_OR_NICKNAME, 0, null);
            return;
         default:
            return;
         case 51:
            CellRecommItem recommItem = this.area.cardView.getRecommItem();
            // The add-friend event needs a recommend item that is not yet a friend and an
            // available network; unlike the card's add-friend button, a missing network shows no
            // toast here.
            if(recommItem != null && !recommItem.isFriend && GlobalEnv.isNetworkAvailable(FeedRecommendFriendsListItemArea.getContext(this.area))) {
               long uin = this.area.getUserUin();
               if(uin >= 0L) {
                  FeedElement element = FeedElement.FEED_RECOMMEND_FRIENDS_ADD_FRIEND;
                  // The extra value is a two-slot array: boxed uin at index 0 and the card view at
                  // index 1.
                  Object[] params = new Object[2];
                  params[0] = Long.valueOf(uin);
                  params[1] = this.area.cardView;
                  this.area.clickListener.onClick(FeedRecommendFriendsListItemArea.getAreaView(this.area), element, 0, params);
                  return;
               }
            }
         }
      }

   }
}
