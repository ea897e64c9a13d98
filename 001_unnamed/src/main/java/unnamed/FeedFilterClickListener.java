/*
 * Handles a click on the feed list footer. It acts only when the footer shows the normal footer
 * string. If the network is unavailable it shows a toast from a string resource, and otherwise it
 * asks the activity to refresh at once.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class FeedFilterClickListener implements View.OnClickListener {

    final QZoneFriendFeedActivity activity;

    public FeedFilterClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHUcU5M/RBUouEJnyju0G7XpnBhRd+DPACL5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu", 1);
        String str = activity.getResources().getString(R.string.qz_activity_feed_friend_list_footerview_text_normal);
        // Comparing the shown text with the resource string makes clicks ignored while the footer
        // displays any other text.
        if (activity.footerTextView.getText().toString().equals(str)) {
            if (!activity.isNetworkAvailable()) {
                ToastUtil.show(activity.getResources().getString(2131561053));
            } else {
                // A delay of 0 posts the refresh without waiting.
                activity.postRefreshDelayed(0L);
            }
        }
    }
}
