/*
 * Runnable that makes the EmoEditPanel's emoticon area visible, notifies its expression panel, and
 * then files a click report for the logged-in account.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;
import android.view.View;

public class ExpressionPanelShowTask
  implements Runnable
{
  final EmoEditPanel panel;

  public ExpressionPanelShowTask(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // Visibility is set before onShow, so the expression panel is already visible when notified.
    EmoEditPanel.accessEmoticonPanel(this.panel).setVisibility(View.VISIBLE);
    this.panel.expressionPanel.onShow();
    String str = LoginData.getInstance().getUinString();
    // The three report codes go to reportAction as given, along with the account uin string and
    // three empty strings.
    int[] arrayOfInt = new int[3];
    arrayOfInt[0] = 359;
    arrayOfInt[1] = 1;
    arrayOfInt[2] = 2;
    ClickReport.reportAction("", "", "", str, true, arrayOfInt);
  }
}
