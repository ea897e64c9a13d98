/*
 * Dispatches clicks on the my-feed screen's action views by an action code stored in the clicked
 * view's tags. Each click is first passed to the extra-message collector and reported through the
 * screen's action sheet dialog. Then the feed data and action code are read from the tags. A
 * switch picks the handler: a jump plus click handling, the reply panel, a feed action, or a
 * delete dialog guarded by a network check.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.ToastUtil;

import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class MyFeedItemClickListener implements View.OnClickListener {
    final QZoneMyFeedActivity activity;

    public MyFeedItemClickListener(QZoneMyFeedActivity activity) {
        this.activity = activity;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        RDMEtraMsgCollector.getInstance().collect(this.activity.className, v);
        QZoneFeedUtil.reportClickEvent(this.activity.actionSheetDialog);
        // The view must carry a BusinessFeedData or null under this tag.
        BusinessFeedData data = (BusinessFeedData) v.getTag(2131362299);
        // The action tag must hold a non-null Integer, or the unboxing throws
        // NullPointerException.
        int actionType = ((Integer) v.getTag(2131362300)).intValue();
        ((Integer) v.getTag(2131362301)).intValue();
        // Codes other than 0, 5, 8 and 10 fall to the default and do nothing.
        switch (actionType) {
            case 0:
                QZoneMyFeedActivity.handleFeedJump(this.activity, data);
                QZoneMyFeedActivity.handleFeedClick(this.activity, v, data, 0, 3, actionType, 0);
                return;
            case 5:
                // The current item view's tag is cleared before the reply panel opens with the
                // clicked position and that same view; the feed data read from the tag is not
                // passed on here.
                if (QZoneMyFeedActivity.getCurrentItemView(this.activity) != null) {
                    QZoneMyFeedActivity.getCurrentItemView(this.activity).setTag(null);
                }
                this.activity.showFeedReplyPanel(QZoneMyFeedActivity.getClickedPosition(this.activity), QZoneMyFeedActivity.getCurrentItemView(this.activity), null, false);
                return;
            case 8:
                QZoneMyFeedActivity.handleFeedAction(this.activity, data);
                return;
            case 10:
                // Without a network the delete dialog is never shown, and a toast appears in its
                // place.
                if (NetworkState.isNetworkAvailable()) {
                    this.activity.showDeleteDialog(data);
                    return;
                } else {
                    ToastUtil.show(2131564216);
                    return;
                }
            default:
                return;
        }
    }
}
