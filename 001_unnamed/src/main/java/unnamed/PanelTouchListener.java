/*
 * Touch listener that hides the EmoEditPanel's emoticon panel whenever a touch event arrives while
 * that panel is visible. The check runs for every event in a gesture, but only the first one finds
 * the panel visible.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.widget.EmoEditPanel;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PanelTouchListener
  implements View.OnTouchListener
{
  final EmoEditPanel panel;

  public PanelTouchListener(EmoEditPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVKata+exSFpXDsQwmfKG+dVhp70hHvACl3cyEljFrlcK1MUzIkea60MV6WNYaKjwfcZRBG7kpDzjgFWWl19j7SUUPWqrKxQWI78QRr3153LDQ==", 0);
    if (EmoEditPanel.accessEmoticonPanel(this.panel).getVisibility() == View.VISIBLE) {
      this.panel.hideEmoticons();
    }
    // Returning false leaves the event unconsumed, so the touched view's own handling still runs.
    return false;
  }
}
