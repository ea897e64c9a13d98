/*
 * Answers a down event in MyFeedView. If the activity's pull list view is refreshing, it cancels
 * that refresh and returns true to ask for the down to be intercepted. It returns false when the
 * list view is missing or no refresh is running.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.ui.component.MyFeedView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MyFeedDownListener implements MyFeedView.OnDownListener {

    final QZoneMyFeedActivity activity;

    public MyFeedDownListener(QZoneMyFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldInterceptDown() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMihEEOOkQkFDyfp8plwJFJMvQXPBUyLFoi8TMxlxmbBBM=", 1);
        // Example: in the middle of a refresh the first down returns true and ends it, and the
        // next down returns false.
        boolean result = false;
        if (QZoneMyFeedActivity.getPullListView(activity) != null) {
            if (QZoneMyFeedActivity.getPullListView(activity).isRefreshing()) {
                result = true;
                QZoneMyFeedActivity.getPullListView(activity).setRefreshing(false);
            }
        }
        return result;
    }
}
