/*
 * Runnable that sets the list item area's draw state to 2 and then asks the area to redraw; the
 * state is set first so the redraw sees it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommendFriendsListItemArea;

import mqq.app.MobileQQ;

public class RecommendListItemRefreshTask implements Runnable {

    final FeedRecommendFriendsListItemArea listItemArea;

    public RecommendListItemRefreshTask(FeedRecommendFriendsListItemArea area) {
        this.listItemArea = area;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        FeedRecommendFriendsListItemArea.setDrawState(this.listItemArea, 2);
        this.listItemArea.redraw();
    }
}
