/*
 * Relays list scroll events to a feed activity and, depending on the scroll state, switches image
 * loading, downloads, remote video, a delayed handler message and performance monitors on or off.
 * State 0 turns image work back on and, when the list has a first child, records its position and
 * top offset and sets hasPendingTask. State 2 and every other state suspend image work and cancel
 * feed loading. Friend feed activities also forward both events to the feed component UI.
 */
package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.log.performance.loopermonitor.LooperMonitorConfig;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.util.ListViewCounter;
import com.syteria.util.PerformanceUtil;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.performancemonitor.MonitorManager;
import com.tencent.mfsdk.collector.DropFrameMonitor;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class FeedScrollListener implements AbsListView.OnScrollListener {

    public FeedScrollListener(QZoneBaseFeedActivity activity) {
        this.activity = activity;

        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The activity always receives the raw scroll values first. The extra forward below
        // applies only to friend feed activities and needs a non-null view to read its adapter.
        this.activity.onFeedScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if((this.activity instanceof QZoneFriendFeedActivity) && view != null) {
            FeedComponentProxy.INSTANCE.getUiInterface().onListScroll(view, view.getAdapter(), firstVisibleItem, visibleItemCount, totalItemCount, BaseConfig.getFeedScrollFlag());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch(scrollState) {
            case 0:
                QZonePublishQueue.getInstance().pauseRemoteVideo();
                // Message 69906 is queued 200 ms later. Every non-zero state removes it, so it
                // fires only if the list stays in state 0 for that long.
                this.activity.getHandler().sendEmptyMessageDelayed(69906, 200L);
                ImageEnvImpl.setEnabled(true);
                ImageEnvImpl.setAllowDownload(true);
                ImageLoader.getInstance().setPaused(false);
                // Position and offset are updated only when a first child exists. An empty list
                // keeps its previous values and skips the refresh and monitor calls.
                if(view != null && view.getChildAt(0) != null) {
                    // Compare the new top position with the previous one to tell the scroll direction
                    if(QZoneBaseFeedActivity.getLastPosition(this.activity) < view.getFirstVisiblePosition()) {
                        this.activity.hasPendingTask = false;
                    } else if(QZoneBaseFeedActivity.getLastPosition(this.activity) > view.getFirstVisiblePosition()) {
                        this.activity.hasPendingTask = true;
                    } else if(this.activity.getScrollState() < view.getChildAt(0).getTop()) {
                        this.activity.hasPendingTask = true;
                    } else {
                        this.activity.hasPendingTask = false;
                    }

                    // These two stored values are what the next state-0 event compares against.
                    QZoneBaseFeedActivity.setLastPosition(this.activity, view.getFirstVisiblePosition());
                    QZoneBaseFeedActivity.setScrollState(this.activity, view.getChildAt(0).getTop());
                    this.activity.onPreRefresh();
                    if(LooperMonitorConfig.isEnabled()) {
                        MonitorManager.getInstance().startMonitoring();
                    }

                    DropFrameMonitor.getInstance().stopScene("qzone_homepage", false);
                }
                break;
            case 2:
                QZonePublishQueue.getInstance().resumeRemoteVideo();
                this.activity.cancelFeedLoading();
                this.activity.getHandler().removeMessages(69906);
                ImageEnvImpl.setEnabled(false);
                // With more than one core, downloads during state 2 depend on the visible-item
                // check. A single-core device never downloads in this state.
                if(PerformanceUtil.countCpuCores() > 1) {
                    ImageEnvImpl.setAllowDownload(ListViewCounter.countVisible(view, BaseConfig.listViewCountFlag));
                } else {
                    ImageEnvImpl.setAllowDownload(false);
                }

                if(LooperMonitorConfig.isEnabled()) {
                    MonitorManager.getInstance().stopMonitoring();
                }
                break;
            default:
                // Any other state value starts the frame-drop scene, which the state-0 branch
                // later stops. Unlike state 2, downloads here depend on core count alone.
                DropFrameMonitor.getInstance().startScene("qzone_homepage");
                QZonePublishQueue.getInstance().resumeRemoteVideo();
                this.activity.cancelFeedLoading();
                this.activity.getHandler().removeMessages(69906);
                ImageEnvImpl.setEnabled(false);
                if(PerformanceUtil.countCpuCores() > 1) {
                    ImageEnvImpl.setAllowDownload(true);
                } else {
                    ImageEnvImpl.setAllowDownload(false);
                }

                this.activity.onPostRefresh();
        }

        // Runs after the switch for every state, so the activity sees the change only once the
        // image and video settings have been applied.
        this.activity.onListScrollStateChanged(view, scrollState);
        if((this.activity instanceof QZoneFriendFeedActivity) && view != null) {
            FeedComponentProxy.INSTANCE.getUiInterface().onListScrollStateChanged(view, view.getAdapter(), scrollState, true, BaseConfig.getFeedScrollFlag());
        }
    }

    final QZoneBaseFeedActivity activity;
}
