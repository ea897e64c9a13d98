/*
 * Pull-to-refresh callbacks for the fake detail list. Each callback logs only at color log level,
 * under its own tag from the activity. Refresh completion hides the progress. Starting a refresh
 * stops every audio feed player. Starting a pull resets the last update time.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneFakeDetailActivity;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

public class FakeDetailRefreshListener implements QZonePullToRefreshListView.OnRefreshListener {
  final QzoneFakeDetailActivity activity;

  public FakeDetailRefreshListener(QzoneFakeDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onRefreshComplete() {
    if (QZLog.isColorLevel()) {
      QZLog.d(QzoneFakeDetailActivity.getLogTag(activity), 2, "onRefreshComplete");
    }
    // Progress is hidden here, at completion, and not in onRefresh.
    activity.hideProgress();
  }

  @Override
  public void onRefresh() {
    if (QZLog.isColorLevel()) {
      QZLog.d(QzoneFakeDetailActivity.getRefreshLogTag(activity), 2, "onRefresh");
    }
    // Players are stopped before the list reloads, so audio from old items does not keep playing.
    AudioFeedBubble.stopAllPlayers();
  }

  @Override
  public void onPullStart() {
    if (QZLog.isColorLevel()) {
      QZLog.d(QzoneFakeDetailActivity.getPullLogTag(activity), 2, "onPullStart");
    }
    // An empty array passes no time values to the varargs setter.
    this.activity.setLastUpdateTime(new long[0]);
  }

  @Override
  public void onGetMore() {
    if (QZLog.isColorLevel()) {
      QZLog.d(QzoneFakeDetailActivity.getMoreLogTag(activity), 2, "onGetMore");
    }
  }

  @Override
  public void onPullCancel() {
  }
}
