/*
 * Click handler that toggles the EmoEditPanel's forward-and-comment flag and recolours the panel's
 * forward label to match the new state.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

public class ForwardCheckClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public ForwardCheckClickListener(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    // Without a forward view the click is ignored, and the flag keeps its value.
    if (EmoEditPanel.getForwardView(this.panel) == null)
      return;
    // Switching the flag off applies one color resource and switching it on applies the other. The
    // label color is the only visible change made here.
    if (this.panel.isForwardAndCommentChecked())
    {
      this.panel.setForwardAndCommentChecked(false);
      EmoEditPanel.getForwardTextView(this.panel).setTextColor(this.panel.getResources().getColor(2131297206));
    }
    else
    {
      this.panel.setForwardAndCommentChecked(true);
      EmoEditPanel.getForwardTextView(this.panel).setTextColor(this.panel.getResources().getColor(2131297207));
    }
  }
}
