/*
 * Dialog click listener that ignores which button was pressed: it calls the static prepareShareUrl
 * on the held QZoneFeedOperateLogic, then shows that logic a fixed message, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneFeedOperateLogic;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedShareUrlClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneFeedOperateLogic logic;

  public FeedShareUrlClickListener(QZoneFeedOperateLogic logic)
  {
    this.logic = logic;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    QZoneFeedOperateLogic.prepareShareUrl(this.logic);
    QZoneFeedOperateLogic.showMessage(this.logic, "\u6b63\u5728\u83b7\u53d6\u5206\u4eaburl");
  }
}
