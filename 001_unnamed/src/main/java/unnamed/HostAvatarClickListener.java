/*
 * A click opens the page registered under "hostavatar" through the jump URL manager, with the feed
 * activity as context; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.jump.QZoneJumpUrlManager;

public class HostAvatarClickListener implements View.OnClickListener {
    final QZoneFriendFeedActivity activity;

    public HostAvatarClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QZoneJumpUrlManager.jumpToPage(activity, "hostavatar");
    }
}
