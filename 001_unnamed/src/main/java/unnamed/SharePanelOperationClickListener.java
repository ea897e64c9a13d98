/*
 * Dialog click listener that hands every click, whichever button, to the static performOperation
 * for the held panel; neither the dialog nor which is passed on.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneSharePanel;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SharePanelOperationClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneSharePanel panel;

  public SharePanelOperationClickListener(QZoneSharePanel panel)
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
    QZoneSharePanel.performOperation(this.panel);
  }
}
