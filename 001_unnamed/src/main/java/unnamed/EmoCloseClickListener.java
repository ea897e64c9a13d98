/*
 * Click handler that hides the EmoEditPanel's emoticons and then calls the panel's at-click
 * callback, if one is set.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

public class EmoCloseClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public EmoCloseClickListener(EmoEditPanel panel)
  {
    this.panel = panel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // The debug line is written only when QZLog is enabled.
    if (QZLog.isEnabled())
      QZLog.log("ClickTest", 2, "好友选择器 onClick");
    this.panel.hideEmoticons();
    // The callback runs after hideEmoticons has returned. It is skipped when the accessor yields
    // null.
    if (EmoEditPanel.accessAtClickCallback(this.panel) != null)
      EmoEditPanel.accessAtClickCallback(this.panel).onAtClick();
  }
}
