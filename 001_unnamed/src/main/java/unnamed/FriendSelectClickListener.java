package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

public class FriendSelectClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public FriendSelectClickListener(EmoEditPanel panel)
  {
    this.panel = panel;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    if (QZLog.isLoggable())
      QZLog.debug("ClickTest", 2, "好友选择器 onClick");
    // Hiding runs first, so the emoticons close even when no callback is set.
    this.panel.hideEmoticons();
    if (EmoEditPanel.accessAtClickCallback(this.panel) != null)
      EmoEditPanel.accessAtClickCallback(this.panel).onAtClick();
  }
}
