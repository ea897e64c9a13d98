/*
 * Handles a dialog button that retries setting the cover. With no network it shows a toast and
 * returns. Otherwise it shows a progress dialog and asks the cover service to resume the task for
 * setSource, passing the activity's handler for the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;
import com.syteria.util.ToastUtil;
import com.syteria.utils.NetworkUtil;
import com.syteria.widget.InProgressDialog;

public class CoverStoreSecondTabRetryListener
  implements DialogInterface.OnClickListener
{
  final QZoneCoverStoreSecondTabActivity activity;

  public CoverStoreSecondTabRetryListener(QZoneCoverStoreSecondTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (!NetworkUtil.isNetworkAvailable(this.activity))
    {
      ToastUtil.showToastRes(2131495313);
      return;
    }
    // The dialog is created lazily and stored on the activity, so later retries reuse the same
    // instance.
    if (this.activity.progressDialog == null) {
      this.activity.progressDialog = new InProgressDialog();
    }
    this.activity.progressDialog.show(this.activity, this.activity.getResources().getString(2131495319));
    QZoneBusinessService.getInstance().getCoverService().resumeSetCover(this.activity.getHandler(), this.activity.setSource);
  }
}
