/*
 * Dialog click listener that calls the static fetchShareUrl for the held panel and then shows the
 * panel a fixed message; it mirrors FeedShareUrlClickListener but acts on a QZoneSharePanel.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.QZoneSharePanel;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ShareUrlFetchClickListener
  implements DialogInterface.OnClickListener
{
  final QZoneSharePanel panel;

  public ShareUrlFetchClickListener(QZoneSharePanel panel)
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
    QZoneSharePanel.fetchShareUrl(this.panel);
    QZoneSharePanel.showMessage(this.panel, "\u6b63\u5728\u83b7\u53d6\u5206\u4eaburl");
  }
}
