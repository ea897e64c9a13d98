package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

public class EmoToggleClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public EmoToggleClickListener(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    // Any state other than VISIBLE, including INVISIBLE or GONE, counts as hidden and leads to
    // showEmoticons.
    if (EmoEditPanel.accessEmoticonPanel(this.panel).getVisibility() == View.VISIBLE)
      this.panel.hideEmoticons();
    else
      this.panel.showEmoticons();
    if (EmoEditPanel.getListener(this.panel) != null)
      EmoEditPanel.getListener(this.panel).onEmoToggle();
  }
}
