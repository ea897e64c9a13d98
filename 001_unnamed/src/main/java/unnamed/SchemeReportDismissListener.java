/*
 * Click handler for a dialog's action. It opens the model's jump URL through the scheme manager,
 * reports a click under the model's report key, and then dismisses the dialog if it is still
 * showing. Navigation and reporting both run before dismissal, so a failure while dismissing
 * affects neither.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.business.model.DialogModel;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SchemeReportDismissListener
  implements View.OnClickListener
{
  final Dialog dialog;
  final QzoneDetailActivity activity;
  final DialogModel model;

  public SchemeReportDismissListener(QzoneDetailActivity activity, DialogModel model, Dialog dialog)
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
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwBFHkDl4RhjQ9KWTNBooD9nSofhjkvxXkHjwhOk1AMHNTkHE4RiwvdDi+V/SdNt/TJ+ZcP/x8uzKhlEEbuSkPOO46TcICDMjZzbeIccOvHCrg==");
    // The activity is passed as the context for handling the scheme, and the scheme is handled
    // before the click report is sent.
    QZoneSchemeManager.handleScheme(this.model.jumpUrl, this.activity, null);
    // Uses the same report key as ReportDismissClickListener but calls reportClick, so the two
    // listeners record different events for the same dialog.
    QBossReportManager.getInstance().reportClick(this.model.reportKey, null);
    try
    {
      // Dismisses only while the dialog is still showing.
      if (this.dialog.isShowing())
        this.dialog.dismiss();
      return;
    }
    catch (Exception e)
    {
      // Exceptions from dismissal are logged here and not rethrown.
      QZLog.printException(e);
    }
  }
}
