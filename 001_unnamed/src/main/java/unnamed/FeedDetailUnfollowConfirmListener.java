/*
 * Handles the confirm button of the unfollow dialog by reading the author's uin from the feed that
 * the detail screen holds and sending one unfollow request through the permission service.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.component.FeedDetailPlusActionDialog;
import com.syteria.permissionsetting.business.QZonePermissionService;

/**
 * "Yes" in the confirmation to stop following the feed's author: asks the server to unfollow the
 * author; the answer goes to the detail screen's handler.
 */
public class FeedDetailUnfollowConfirmListener implements DialogInterface.OnClickListener {

    final FeedDetailPlusActionDialog dialog;

    public FeedDetailUnfollowConfirmListener(FeedDetailPlusActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        QzoneDetailActivity activity = FeedDetailPlusActionDialog.activityOf(this.dialog);
        // Each link from activity to feed user is checked in turn, so a closed screen or a feed
        // that is not loaded yet ends the click without sending a request.
        if (activity == null || activity.getDetailServiceInstance() == null
                || activity.getDetailServiceInstance().getFeedData() == null
                || activity.getDetailServiceInstance().getFeedData().getUser() == null) {
            return;
        }
        long uin = activity.getDetailServiceInstance().getFeedData().getUser().uin;
        // No result comes back here, because the server's reply is delivered later to the dialog's
        // handler.
        QZonePermissionService.getInstance().requestConcern(uin, false, FeedDetailPlusActionDialog.handlerOf(this.dialog),
                activity.getDetailServiceInstance().getFeedData().getFeedCommInfo().feedKey, 0);
    }
}
