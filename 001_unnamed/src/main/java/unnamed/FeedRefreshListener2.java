/*
 * Connects the three events of the pull-to-refresh list to the activity. A pull from the top calls
 * doRefresh2, the end of a refresh hides the progress indicator, and reaching the bottom calls
 * doGetMore2.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;
import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.util.QZLog;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedRefreshListener2 implements PullToRefreshBase.OnRefreshListener {
    public FeedRefreshListener2(QZoneNewFriendFeedActivity qZoneNewFriendFeedActivity) {
        this.activity = qZoneNewFriendFeedActivity;
    }

    final QZoneNewFriendFeedActivity activity;

    //下拉刷新（ 从头开始刷新）
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiTQwQLZS4Uzkbbib1quN+93Lzm5nAubT34oqjik1MX/60nTJJVhJ6ClF+ew52P2zwKOyMnhFSptHA==", 1);
        // All audio feed bubbles are stopped right after the refresh has been requested, so no
        // bubble keeps playing while the list reloads.
        this.activity.doRefresh2();
        AudioFeedBubble.stopAll();
    }

    //下拉刷新完成回调
    @Override
    public void onRefreshComplete(PullToRefreshBase base) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiTQwQLZS4Uzkbbib1quN+93Lzm5nAubT34oqjik1MX/6zunMVvESeP23C2GX3aSYv0X57DnY/bPAo7IyeEVKm0c", 1);

        // The activity's own log tag prefixes the message, so completion lines can be told apart
        // per activity.
        QZLog.debug("QZLog", this.activity.logTag + "\t onRefreshComplete()");

        //统一处理QZ下拉刷新小菊花 终止操作
        activity.hideProgress();
    }

    //滚动到底部，加载更多
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiTQwQLZS4Uzkbbib1quN+93Lzm5nAubT35iJ3s9FZwEodwthl92kmL9F+ew52P2zwKOyMnhFSptHA==", 1);

        // Only the load is requested here; hiding the progress indicator is left to
        // onRefreshComplete.
        this.activity.doGetMore2();
    }
}
