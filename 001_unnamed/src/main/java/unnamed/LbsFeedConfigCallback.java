/*
 * Config callback for one item of the location feed list. When the fetch succeeded and the adapter
 * still returns an activity, it posts an LbsFeedConfigUiTask to the feed screen's UI thread. That
 * task reads the adapter, view, position and feed data stored here.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.QZoneLbsFeedAdapter;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class LbsFeedConfigCallback implements QZoneFeedService.GetConfigCallBack {
    final QZoneLbsFeedAdapter adapter;
    final BusinessFeedData data;
    final int position;
    final View view;

    public LbsFeedConfigCallback(QZoneLbsFeedAdapter adapter, View view, int position, BusinessFeedData data) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.data = data;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onGetConfig(boolean isSucc) {
        // Both conditions must hold: a failed fetch or a null result from getActivity drops the
        // item-shown notification without retry.
        if (isSucc && QZoneLbsFeedAdapter.getActivity(this.adapter) != null) {
            QZoneLbsFeedAdapter.getFeedActivity(this.adapter).runOnUiThread(new LbsFeedConfigUiTask(this));
        }
    }
}
