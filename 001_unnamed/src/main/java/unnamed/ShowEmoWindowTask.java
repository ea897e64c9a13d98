/*
 * Runnable that opens an EmoWindow with the context of the panel it was given. The panel only
 * supplies that context, read when the task runs.
 */
package unnamed;

import com.syteria.widget.EmoEditPanel;
import com.syteria.widget.EmoWindow;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShowEmoWindowTask
  implements Runnable
{
  final EmoEditPanel panel;

  public ShowEmoWindowTask(EmoEditPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLYO4t/osUChxzTYOPlkPtjmwCpqPzvDBijSYXYfqjpoo7ZBJHZYvCHNa0DW6Is9n1dPaeA/E4Q7BCPGSh3TzFGfvkskuoGpxd6J7mzuFeCMXCMKHGeGipO0gQlpYmsHxfH/0RN7dzy6A==", 0);
    EmoWindow.show(this.panel.getContext());
  }
}
