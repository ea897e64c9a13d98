/*
 * Click listener that forwards every click on its view to the feed activity's toggleToolBar. The
 * clicked view itself is never consulted.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedActivityClickListener implements View.OnClickListener {
    final QZoneFriendFeedActivity activity;

    public FeedActivityClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gGBqV68QDCqa8BuDjugogxhgU8FwYUEMhDdtkX+AEQjYnTJnQ+SsRh9JFGtYCOe/M98JxDidgrsYl8LBmZljjmPzQHWKX55niA=", 1);
        this.activity.toggleToolBar();
    }
}
