/*
 * Retries loading when the empty-state view is clicked, but only while the empty text shows the
 * string resource loaded here; in every other state the click is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FollowClickListener implements View.OnClickListener {
    public FollowClickListener(QZoneNewFriendFeedActivity qZoneNewFriendFeedActivity) {
        this.activity = qZoneNewFriendFeedActivity;
    }

    final QZoneNewFriendFeedActivity activity;

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiTipgeTQzeI5+VcDN5n6qd/qG0HdFDwuWl0yZ0PkrEYfSRRrWAjnvzPfCcQ4nYK7GJfCwZmZY45j80B1il+eZ4g", 1);
        String str = activity.getResources().getString(2131560945);
        // The displayed text is the only check of which empty state is shown, so any other message
        // on the same view makes the click do nothing.
        if (activity.emptyTextView.getText().toString().equals(str)) {
            // Without a network, only a toast is shown and no refresh is requested.
            if (!this.activity.isNetworkAvailable()) {
                ToastUtil.show(activity.getResources().getString(2131561053));
                return;
            }
            // A delay of 0 asks the activity to refresh at once.
            activity.postRefreshDelayed(0L);
        }
    }
}
