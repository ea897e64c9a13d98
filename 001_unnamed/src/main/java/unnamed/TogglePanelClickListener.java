/*
 * Click listener that toggles the EmoEditPanel's emoticon panel through the panel's own
 * showEmoticons and hideEmoticons, deciding from the visibility reported by
 * EmoEditPanel.accessEmoticonPanel.
 */
package unnamed;

import android.view.View;

import com.syteria.widget.EmoEditPanel;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TogglePanelClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public TogglePanelClickListener(EmoEditPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJHpAp7iSZ5o/huoS71dLOoPjq8Fw5HEDMJ7aeNLFhJGQ==", 0);
    // INVISIBLE or GONE count as hidden and show the emoticons.
    if (EmoEditPanel.accessEmoticonPanel(this.panel).getVisibility() == View.VISIBLE) {
      // Shares this hide path with PanelTouchListener, which also calls hideEmoticons.
      this.panel.hideEmoticons();
    } else {
      this.panel.showEmoticons();
    }
  }
}
