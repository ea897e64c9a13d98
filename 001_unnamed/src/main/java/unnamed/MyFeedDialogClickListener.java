/*
 * Dialog click handler that deletes one feed on the my-feed screen. With a network connection it
 * asks QZoneFeedUtil to delete the feed, passing the screen's handler and the code 29. Without one
 * it shows a toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.ToastUtil;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class MyFeedDialogClickListener implements DialogInterface.OnClickListener {
    final QZoneMyFeedActivity activity;
    final BusinessFeedData data;

    public MyFeedDialogClickListener(QZoneMyFeedActivity activity, BusinessFeedData data) {
        this.activity = activity;
        this.data = data;
        // Dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The network check is made at click time, and without a connection no delete request is
        // sent.
        if (NetworkState.isNetworkAvailable()) {
            // The screen's handler goes to the delete call together with null and 29, and which
            // button was pressed is not checked.
            QZoneFeedUtil.deleteFeed(this.data, this.activity.getHandler(), null, 29);
        } else {
            ToastUtil.show(2131564216);
        }
    }
}
