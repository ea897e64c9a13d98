/*
 * Confirms setting the pending cover from a dialog on the first cover-store tab. Without network
 * it shows a resource toast and stops; otherwise it shows a progress dialog on the activity and
 * asks the cover service to set the activity's pending cover for its set source.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.syteria.util.ToastUtil;
import com.syteria.utils.NetworkUtil;
import com.syteria.widget.InProgressDialog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverStoreFirstTabConfirmListener
  implements DialogInterface.OnClickListener
{
  final QZoneCoverStoreFirstTabActivity activity;

  public CoverStoreFirstTabConfirmListener(QZoneCoverStoreFirstTabActivity paramQZoneCoverStoreFirstTabActivity)
  {
    this.activity = paramQZoneCoverStoreFirstTabActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyeY3Ps8TK0Z99vuYF1Zb+S6qp+ZQeE/gnMkdNbHyTuWPb1Jrn+C5ZbpRJjwiYik2vPdyn+BeVjBN/HLaGJSFUu98RnEcX6i9oPSVTI+ujP5wcaGZiFZneIzSId6+U5/LppFhivzIlN9yWvEgZDEyRVSbBqeuyKS0O", 1);
    // The network check precedes any UI change, so an offline click leaves no progress dialog
    // showing and sends no request.
    if (!NetworkUtil.isNetworkAvailable(this.activity))
    {
      ToastUtil.showRes(2131561199);
      return;
    }
    // Created only when absent; later confirmations reuse the instance held on the activity.
    if (this.activity.progressDialog == null)
      this.activity.progressDialog = new InProgressDialog();
    this.activity.progressDialog.show(this.activity, this.activity.getResources().getString(2131561204));
    QZoneBusinessService.getInstance().getCoverService().setCover(this.activity.getPendingCover(), this.activity.setSource);
  }
}
