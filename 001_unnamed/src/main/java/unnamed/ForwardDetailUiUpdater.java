/*
 * Applies a feed loaded by LoadDetailTask to the forward screen on the UI thread. It stores the
 * feed on the activity, binds it to the other-platform holder and the content view, restores any
 * draft, then refreshes the content view.
 */
package unnamed;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

class ForwardDetailUiUpdater implements Runnable {
    final LoadDetailTask outer;
    final BusinessFeedData data;

    ForwardDetailUiUpdater(LoadDetailTask loadTask, BusinessFeedData data) {
        this.outer = loadTask;
        this.data = data;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        QZoneForwardActionActivity.setFeedData(outer.activity, data);
        QZoneForwardActionActivity.getOtherPlatformHolder(outer.activity).bindFeed(data);
        QZoneForwardActionActivity.getOtherPlatformHolder(outer.activity).adjustButtonLayout();
        QZoneForwardActionActivity.getContentView(outer.activity).bindFeed(data);
        // The draft is restored after binding and before refreshView, so the refreshed view
        // reflects both.
        QZoneForwardActionActivity.accessRestoreDraft(outer.activity);
        QZoneForwardActionActivity.getContentView(outer.activity).refreshView();
    }
}
