/*
 * Click handler for the feed push banner's my-feed action: it records the click, opens the my-feed
 * activity only when the top activity is the friend feed, and hides the banner in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.component.banner.FeedPushBanner;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;

import cooperation.qzone.RDMEtraMsgCollector;

public class FeedPushMyFeedClickListener implements View.OnClickListener {
    final FeedPushBanner banner;

    public FeedPushMyFeedClickListener(FeedPushBanner _banner) {
        this.banner = _banner;
    }

    @Override
    public void onClick(View view) {
        RDMEtraMsgCollector.getInstance().recordClick(BaseActivity.class.getSimpleName(), view);
    
        Activity activity = BaseActivity.getTopActivity();
        // With any other top activity, or none, nothing starts but the banner still hides.
        if ((activity != null) && (activity instanceof QZoneFriendFeedActivity)) {
            Intent intent = new Intent();
            intent.setClass(activity, QZoneMyFeedActivity.class);
            // launch_time is the click moment in epoch milliseconds; refer tags the launch as
            // coming from the push banner.
            intent.putExtra("launch_time", System.currentTimeMillis());
            intent.putExtra("refer", "push_banner");
            activity.startActivity(intent);
        }
    
        this.banner.hide();
    
    }
}
