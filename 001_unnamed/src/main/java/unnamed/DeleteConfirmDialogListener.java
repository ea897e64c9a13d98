/*
 * Dialog button handler that sends the operation for one stored feed, but only when the activity
 * reports the network as available. Otherwise it shows a resource-based toast and sends nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class DeleteConfirmDialogListener implements DialogInterface.OnClickListener {
  final QZoneBaseFeedActivity activity;
  final BusinessFeedData feedData;
  
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The button index is ignored, so every button wired to this listener runs the same network
    // check and send.
    if (!(activity.isNetworkAvailable())) {			
      activity.showToastRes(2131564216);
    } else {
      QZoneBaseFeedActivity.sendFeedOperation(activity, feedData);
    }
  }
  
  public DeleteConfirmDialogListener(QZoneBaseFeedActivity activity, BusinessFeedData data) {
    this.activity = activity;
    this.feedData = data;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
