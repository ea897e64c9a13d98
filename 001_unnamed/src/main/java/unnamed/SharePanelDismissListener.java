/*
 * Dismiss listener bound to a share panel whose onDismiss body is empty, so closing the dialog
 * runs nothing here beyond the constructor's work.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneSharePanel;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SharePanelDismissListener
  implements DialogInterface.OnDismissListener
{
  final QZoneSharePanel panel;

  public SharePanelDismissListener(QZoneSharePanel panel)
  {
    this.panel = panel;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
  }
}
