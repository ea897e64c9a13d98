/*
 * Dialog click listener that closes the held panel's shareModel, whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneSharePanel;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SharePanelCloseClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneSharePanel panel;

  public SharePanelCloseClickListener(QZoneSharePanel panel)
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
    // No null check is made here, so shareModel must be set before this listener can fire.
    this.panel.shareModel.close();
  }
}
