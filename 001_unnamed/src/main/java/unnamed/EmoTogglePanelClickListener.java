/*
 * Click handler that toggles the EmoEditPanel's emoticon area between shown and hidden, then tells
 * the panel listener that the emoticon button was pressed.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

public class EmoTogglePanelClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public EmoTogglePanelClickListener(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    // Only VISIBLE counts as shown; INVISIBLE and GONE both lead to showEmoticons.
    if (EmoEditPanel.accessEmoticonPanel(this.panel).getVisibility() == View.VISIBLE)
      this.panel.hideEmoticons();
    else
      this.panel.showEmoticons();
    // The listener is called after the toggle, so it runs with the new state already applied.
    if (EmoEditPanel.getPanelListener(this.panel) != null)
      EmoEditPanel.getPanelListener(this.panel).onEmoButtonClick();
  }
}
