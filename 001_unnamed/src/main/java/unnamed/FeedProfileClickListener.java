/*
 * Opens the logged-in user's own home page on click, passing the activity's page title and 0 to
 * JumpDetailUtil.jumpToUserHome.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedProfileClickListener implements View.OnClickListener {

    final QZoneFriendFeedActivity activity;

    public FeedProfileClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHUcU5M/RBUoj5z3yQgHbPvx/QmD8LxB3O8vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==", 1);
        // The uin comes from LoginData rather than the clicked view, so every view this listener
        // is attached to leads to the same page.
        JumpDetailUtil.jumpToUserHome(activity, LoginData.getInstance().getUin(), activity.getPageTitle(), 0);
    }
}
