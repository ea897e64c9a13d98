/*
 * Handles taps on the vertical recommend-friends feed view; only area type 47 does anything, and
 * every other type falls to the default branch and is ignored.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.VerticalRecommendFriendsFeedView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommendFriendsClickListener
        implements SubAreaShell.OnAreaClickListener {
    final VerticalRecommendFriendsFeedView feedView;

    public RecommendFriendsClickListener(VerticalRecommendFriendsFeedView view) {
        this.feedView = view;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell cell) {
        switch (shell.getAreaType()) {
            default:
                break;
            // 47: "more friends" area
            case 47:
                // Friends are loaded and the view refreshed before the listener is told.
                // elementClickListener is used without a null check, so it must be set whenever
                // area 47 can be tapped.
                this.feedView.loadMoreFriends();
                this.feedView.refresh();
                this.feedView.elementClickListener.onClick(this.feedView, FeedElement.FEED_RECOMMEND_FRIENDS_CLICK_MORE_FRIEND, VerticalRecommendFriendsFeedView.positionOf(this.feedView), null);
        }
    }
}
