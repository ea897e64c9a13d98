/*
 * Click handler for a dialog's close control. It reports a close event under the dialog model's
 * report key, then dismisses the dialog if it is still showing. Reporting comes first, so the
 * close is recorded even if dismissal throws.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.business.model.DialogModel;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ReportDismissClickListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final QzoneDetailActivity activity;
  final DialogModel model;

  public ReportDismissClickListener(QzoneDetailActivity activity, DialogModel model, Dialog dialog)
  {
    this.activity = activity;
    this.model = model;
    this.dialog = dialog;
    // reference MobileQQ so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwBFHkDl4RhjQ9KWTNBooD9nSofhjkvxXkHjwhOk1AMHNa5qhLRctR1oPJnppYPDqqu4dBxJfLbZZwuQX5N0LtgskKfzK3TYOwMKyldOg42gnw==");
    // The report key comes from the model captured at construction; the second argument is passed
    // as null.
    QBossReportManager.getInstance().reportClose(this.model.reportKey, null);
    try
    {
      // isShowing() prevents dismissing a dialog that is already gone.
      if (this.dialog.isShowing())
        this.dialog.dismiss();
      return;
    }
    catch (Exception e)
    {
      // Any exception from checking or dismissing the dialog is logged and swallowed, so it never
      // propagates out of the click handler.
      QZLog.printException(e);
    }
  }
}
