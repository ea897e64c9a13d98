/*
 * Forwards a press of any dialog button, whatever its index, to the activity's static confirm
 * handler, passing the activity given to the constructor.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.FeedActionPanelActivity;

public class FeedActionDialogListener implements DialogInterface.OnClickListener {
    final FeedActionPanelActivity activity;

    public FeedActionDialogListener(FeedActionPanelActivity paramFeedActionPanelActivity) {
        this.activity = paramFeedActionPanelActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        FeedActionPanelActivity.handleDialogConfirm(activity);
    }
}
