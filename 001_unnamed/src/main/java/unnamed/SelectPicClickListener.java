package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

/**
 * Forwards picture selection to the panel listener; does nothing if no listener is set.
 */
public class SelectPicClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public SelectPicClickListener(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    if (QZLog.isLoggable())
      QZLog.debug("selPic", 2, "selPic clicked on EmoEditPanel");
    // Unlike the friend button, the emoticon panel is left as it is.
    if (EmoEditPanel.getListener(this.panel) != null)
      EmoEditPanel.getListener(this.panel).onSelectPicClick();
  }
}
