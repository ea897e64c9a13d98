/*
 * Routes clicks inside an EmoEditPanel by the id of the clicked view. Only one id is handled, and
 * it is forwarded to the panel listener's onExtraButtonClick.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

public class EmoEditPanelClickDispatcher
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public EmoEditPanelClickDispatcher(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    // Every other id falls to default and does nothing. With no panel listener set, this case is
    // ignored as well.
    case 2131370106:
      if (EmoEditPanel.getPanelListener(this.panel) != null)
        EmoEditPanel.getPanelListener(this.panel).onExtraButtonClick();
      break;
    default:
      break;
    }
  }
}
