/*
 * Confirms deleting the video on the fake detail page, but only once the page reports it is ready.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneFakeDetailActivity;

import mqq.app.MobileQQ;

public class FakeDetailConfirmListener implements DialogInterface.OnClickListener {
  final QzoneFakeDetailActivity activity;

  public FakeDetailConfirmListener(QzoneFakeDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // If the page is not ready, a toast from a string resource is shown and nothing is deleted, so
    // tapping again later is needed.
    if (!QzoneFakeDetailActivity.isPageReady(activity)) {
      this.activity.showToast(2131564216);
      return;
    }
    QzoneFakeDetailActivity.deleteVideoOf(activity);
  }
}
