/*
 * Routes clicks on sub-areas of a recommended-friend list item to the item's element listener,
 * keyed by the sub-area's id. Ids 48 and 49 report an avatar-or-nickname click with no payload. Id
 * 51 reports an add-friend click carrying the uin and the feed data, but only when the
 * recommendation exists, is not yet a friend, the network is available and the uin is
 * non-negative. Other ids are ignored, and so is any click while no element listener is set.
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

public class RecommendListItemClickListener
        implements SubAreaShell.OnAreaClickListener {

    final FeedRecommendFriendsListItemArea listItemArea;

    public RecommendListItemClickListener(FeedRecommendFriendsListItemArea area) {
        this.listItemArea = area;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAreaClick(SubAreaShell subAreaShell, TextCell textCell) {
        if (listItemArea.elementClickListener != null) {
            switch (subAreaShell.getAreaId()) {
                case 48:
                case 49:
                    //点击好友头像与昵称
                    listItemArea.elementClickListener.onElementClick(FeedRecommendFriendsListItemArea.getHostView(listItemArea),
                            FeedElement.FEED_RECOMMEND_FRIENDS_CLICK_AVATAR_OR_NICKNAME, 0, null);
                    break;
                case 51:
                    CellRecommItem itemFriend = listItemArea.feedData.getRecommItem();
                    if ((itemFriend != null) && !itemFriend.isFriend) {
                        // Unlike the card listener, this listener drops an offline add-friend
                        // click silently, with no toast.
                        if (GlobalEnv.isNetworkAvailable(FeedRecommendFriendsListItemArea.getContext(listItemArea))) {
                            long uin = listItemArea.getUin();
                            if (uin >= 0) {
                                // The position argument is always 0 here, and the host view is
                                // passed as the view rather than the clicked sub-area.
                                listItemArea.elementClickListener.onElementClick(FeedRecommendFriendsListItemArea.getHostView(listItemArea),
                                        FeedElement.FEED_RECOMMEND_FRIENDS_ADD_FRIEND,
                                        0,
                                        new Object[]{
                                                uin,
                                                listItemArea.feedData
                                        });
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
