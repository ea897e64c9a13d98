/*
 * Click handler that asks the EmoEditPanel's listener to start picture selection.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

public class EmoSelPicClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public EmoSelPicClickListener(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    // The selPic log line depends only on QZLog being enabled, not on a listener being present.
    if (QZLog.isEnabled())
      QZLog.log("selPic", 2, "selPic clicked on EmoEditPanel");
    // With no panel listener, the click does nothing beyond the optional log.
    if (EmoEditPanel.getPanelListener(this.panel) != null)
      EmoEditPanel.getPanelListener(this.panel).onSelectPicture();
  }
}
