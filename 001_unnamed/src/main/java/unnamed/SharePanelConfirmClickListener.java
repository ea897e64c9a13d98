/*
 * Dialog click listener that reports a confirmed share to the panel's shareModel listener, passing
 * the panel's shareTarget and the model's shareFlag.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneSharePanel;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SharePanelConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneSharePanel panel;

  public SharePanelConfirmClickListener(QZoneSharePanel panel)
  {
    this.panel = panel;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // When shareModel or its listener is null the click does nothing; both are read from the panel
    // at click time, not at construction.
    if ((this.panel.shareModel != null) && (this.panel.shareModel.getListener() != null))
      this.panel.shareModel.getListener().onShareConfirmed(this.panel.shareTarget, this.panel.shareModel.shareFlag);
  }
}
