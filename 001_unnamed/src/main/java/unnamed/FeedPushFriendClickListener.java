/*
 * Click handler for the feed push banner. It records the click, and when the top activity is the
 * friend feed, saves that list's scroll state into static fields and opens the new friend feed
 * activity. The banner is hidden afterwards whatever the top activity is.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.component.banner.FeedPushBanner;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;
import com.syteria.widget.QZonePullToRefreshListView;

import cooperation.qzone.RDMEtraMsgCollector;

public class FeedPushFriendClickListener implements View.OnClickListener {
    final FeedPushBanner banner;

    public FeedPushFriendClickListener(FeedPushBanner _banner) {
        this.banner = _banner;
    }

    @Override
    public void onClick(View view) {
        RDMEtraMsgCollector.getInstance().recordClick(BaseActivity.class.getSimpleName(), view);
    
        Activity activity = BaseActivity.getTopActivity();
        // The instanceof test also fails on null; any other top activity skips both the save and
        // the launch.
        if ((activity != null) && (activity instanceof QZoneFriendFeedActivity)) {
            QZonePullToRefreshListView lv = ((QZoneFriendFeedActivity) activity).getPullToRefreshListView();
            if (lv != null) {
                if (lv.getListView() != null) {
                    // Each level may be null, e.g. an empty list has no child 0; the previously
                    // saved scroll values are then kept and the new activity still starts.
                    if (lv.getListView().getChildAt(0) != null) {
                        // The offset is the pixel top of the first visible child, saved together
                        // with its adapter position.
                        QZoneFriendFeedActivity.savedScrollOffset = lv.getListView().getChildAt(0).getTop();
                        QZoneFriendFeedActivity.savedScrollPosition = lv.getListView().getFirstVisiblePosition();
                    }
                }
            }
    
            activity.startActivity(new Intent(activity, QZoneNewFriendFeedActivity.class));
        }
    
        this.banner.hide();
    
    }
}
