/*
 * Forwards a click on the feed tip to the sync receiver's entry view through performClick, which
 * runs that view's own click handling as if it had been tapped. Nothing happens when the receiver
 * or its entry view is null.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedTipClickListener implements View.OnClickListener {

    final QZoneFriendFeedActivity activity;

    public FeedTipClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHczmhv+6C7vBpEbEdxTur24oJkVMv4M4CQstsiEhllzY+/nKtYJG76cXGuH35hmLe6ElKWLPYImIbkeCFJVreZ46TcICDMjZzbeIccOvHCrg==", 1);
        // Both the receiver and its entry view are fetched again for each check rather than kept,
        // so the call uses the activity's current state.
        if (QZoneFriendFeedActivity.getSyncReceiver(activity) != null && QZoneFriendFeedActivity.getSyncReceiver(activity).getEntryView() != null) {
            QZoneFriendFeedActivity.getSyncReceiver(activity).getEntryView().performClick();
        }
    }
}
