/*
 * On a click, records the click under the activity's page name. Then it jumps to an external page
 * for the logged-in user's uin, using the activity's jump source.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.jump.QZoneJumpExternalManager;

import cooperation.qzone.RDMEtraMsgCollector;

public class FeedJumpClickListener implements View.OnClickListener {
    final QZoneFriendFeedActivity activity;

    public FeedJumpClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RDMEtraMsgCollector.getInstance().recordClick(activity.pageName, view);
        QZoneJumpExternalManager.jumpToExternal(activity, LoginData.getInstance().getUin(), activity.getJumpSource(), 0);
    }
}
