/*
 * Confirms a delete from a dialog: it shows a loading dialog with a string resource, then hands
 * off to the activity's confirm handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DetailDeleteConfirmListener implements DialogInterface.OnClickListener {
  final QzoneDetailActivity activity;

  public DetailDeleteConfirmListener(QzoneDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The loading dialog goes up before the handler runs, whichever button was pressed, since
    // `which` is not checked.
    QzoneDetailActivity.showLoadingDialog(activity, activity.getResources().getString(2131564344));
    QzoneDetailActivity.handleDialogConfirm(activity);
  }
}
