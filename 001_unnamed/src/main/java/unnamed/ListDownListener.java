/*
 * Lets a down touch on the pull-to-refresh list close the activity's emoticon edit panel,
 * returning true only when the panel existed and was visible.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneOtherFeedbaseActivity;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ListDownListener implements QZonePullToRefreshListView.OnDownListener {
    public ListDownListener(QZoneOtherFeedbaseActivity qZoneOtherFeedbaseActivity) {
        this.activity = qZoneOtherFeedbaseActivity;
    }

    final QZoneOtherFeedbaseActivity activity;

    // Closes an open emoticon edit panel and consumes the down event in that case
    @Override
    public boolean onDown() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqppJmIlQSeVLlkDqrQSGBMSvGo76IiGZXdreUJCHdgx6A==", 1);
        // A null panel is handled the same as a hidden one, and the event is left unconsumed.
        if (this.activity.emoEditPanel == null || !this.activity.emoEditPanel.isEditVisible()) {
            return false;
        }
        // The input is hidden with false, and the panel object stays in place for later use.
        this.activity.emoEditPanel.hideInput(false);
        return true;
    }
}
