package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

/**
 * Shows the unread count view with its current value.
 */
public class UnreadCountUpdateTask implements Runnable {
    private final QZoneFriendFeedActivity activity;

    public UnreadCountUpdateTask(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gG3Wqi3HqGM8wwNHn3J3jqEYAJKQY5GJvsuwhqtYI6VRw==",
                1);
        // The text is element 1 of the array from feedElementClickListener, as
        // a string; the queue is reset only after the text is set.
        QZoneFriendFeedActivity.lastResumeTimeMillis(activity).setVisibility(View.VISIBLE);
        QZoneFriendFeedActivity.lastResumeTimeMillis(activity)
                .setText(QZoneFriendFeedActivity.feedElementClickListener(activity)[1] + "");
        QZoneFriendFeedActivity.bannerQueueReset(activity);
    }
}
