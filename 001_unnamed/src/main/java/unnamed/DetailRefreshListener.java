/*
 * Connects the pull-to-refresh list on the detail screen to the detail activity. A refresh stops
 * audio players and asks the activity to refresh, and a pull start resets the last-update time
 * with an empty array. A load-more request updates comment status, and completion hides progress
 * and then posts a follow-up task on the UI thread. Each callback except onPullEnd logs its name
 * when verbose logging is on.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

public class DetailRefreshListener
    implements QZonePullToRefreshListView.OnRefreshListener
{
    final QzoneDetailActivity activity;

    public DetailRefreshListener(QzoneDetailActivity activity)
    {
        this.activity = activity;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void onRefreshComplete()
    {
        if (QZLog.isColorLevel())
            QZLog.log("QZoneDetailActivity", 2, "onRefreshComplete");
        this.activity.hideProgress();
        // Scrolling and clearing the share flag are left to the posted task, which runs after
        // progress is hidden.
        this.activity.runOnUiThread(new DetailRefreshCompleteTask(this));
    }

    public void onRefresh()
    {
        if (QZLog.isColorLevel())
            QZLog.log("QZoneDetailActivity", 2, "onRefresh");
        AudioFeedBubble.stopAllPlayers();
        this.activity.tryRefresh();
    }

    public void onPullStart()
    {
        if (QZLog.isColorLevel())
            QZLog.log("QZoneDetailActivity", 2, "onPullStart");
        this.activity.setLastUpdateTime(new long[0]);
    }

    public void onGetMore()
    {
        if (QZLog.isColorLevel())
            QZLog.log("QZoneDetailActivity", 2, "onGetMore");
        QzoneDetailActivity.updateCommentStatusStatic(this.activity);
    }

    public void onPullEnd()
    {
    }
}
