/*
 * Dialog click listener whose only effect is writing one fixed message through QZLog under tag
 * "QZLog" at level 1, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneSharePanel;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class SharePanelCancelClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneSharePanel panel;

  public SharePanelCancelClickListener(QZoneSharePanel panel)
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
    QZLog.log("QZLog", 1, "\u53d6\u6d88\u5206\u4eab");
  }
}
