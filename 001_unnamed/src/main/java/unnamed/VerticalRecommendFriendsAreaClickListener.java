/*
 * Handles taps on a VerticalRecommendFriendsFeedView's sub-areas. Only a shell of type 47 reacts:
 * it loads more friends into the view, refreshes it, and then reports a more-friends click for the
 * feed position to the view's click listener.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VerticalRecommendFriendsFeedView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class VerticalRecommendFriendsAreaClickListener
        implements SubAreaShell.OnAreaClickListener
{


      public VerticalRecommendFriendsAreaClickListener(VerticalRecommendFriendsFeedView verticalrecommendfriendsfeedviewobj)
      {
            friendsView = verticalrecommendfriendsfeedviewobj;
            // Class reference used by the dalvik verification hack.
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                  MobileQQ.class.getName();
      }

      @Override
      public void onAreaClick(SubAreaShell subareashellobj, TextCell textcellobj)
      {
            switch(subareashellobj.getType())
            {
                  case 47:
                        // The listener is told only after the view has loaded more friends and
                        // refreshed, and the reported event carries a null payload.
                        friendsView.loadMoreFriends();
                        friendsView.refresh();
                        friendsView.elementClickListener.onClick(friendsView, FeedElement.FEED_RECOMMEND_FRIENDS_CLICK_MORE_FRIEND, friendsView.getFeedPosition(), null);
                        break;

                  default:
                        break;
            }
      }

      final VerticalRecommendFriendsFeedView friendsView;
}
