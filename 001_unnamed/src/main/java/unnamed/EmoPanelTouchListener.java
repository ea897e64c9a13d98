/*
 * Touch handler that hides the EmoEditPanel's emoticon area whenever a touch arrives while that
 * area is shown.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

public class EmoPanelTouchListener
  implements View.OnTouchListener
{
  final EmoEditPanel panel;

  public EmoPanelTouchListener(EmoEditPanel panel)
  {
    this.panel = panel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    if (EmoEditPanel.accessEmoticonPanel(this.panel).getVisibility() == View.VISIBLE)
      this.panel.hideEmoticons();
    // Returning false leaves the event unconsumed, so the touched view and its own listeners still
    // handle it after the emoticons are hidden.
    return false;
  }
}
