/*
 * Runnable that asks ToolUtils to show the soft keyboard for the panel's edit text, using the
 * panel's context. Both are read when the task runs, not when it is built.
 */
package unnamed;

import com.syteria.util.ToolUtils;
import com.syteria.widget.EmoEditPanel;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShowEmoTipTask
  implements Runnable
{
  final EmoEditPanel panel;

  public ShowEmoTipTask(EmoEditPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVIBMui1W0lufaM89J3QOM9DRN729F/SYnsuwhqtYI6VRw==", 0);
    // Reading getEditText here means the edit text the panel holds at run time is the one that
    // gets the keyboard.
    ToolUtils.showSoftInput(this.panel.getContext(), this.panel.getEditText());
  }
}
