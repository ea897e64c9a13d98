/*
 * Routes any button press of a dialog to FeedActionPanelActivity.onDialogConfirm for the held
 * activity; which button was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedActionPanelDialogListener implements DialogInterface.OnClickListener {
    final FeedActionPanelActivity activity;

    public FeedActionPanelDialogListener(FeedActionPanelActivity panelActivity) {
        this.activity = panelActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The static helper takes the activity as an argument because this listener is a separate
        // class.
        FeedActionPanelActivity.onDialogConfirm(activity);
    }
}
