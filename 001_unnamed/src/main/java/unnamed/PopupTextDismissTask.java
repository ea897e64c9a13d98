/*
 * Runnable holding one PopupText and dismissing it whenever it runs; the popup is fixed at
 * construction, and each run acts on that instance.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.PopupText;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PopupTextDismissTask
  implements Runnable
{
  final PopupText popupText;

  public PopupTextDismissTask(PopupText text)
  {
    this.popupText = text;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    this.popupText.dismiss();
  }
}
