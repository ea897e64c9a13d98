/*
 * Waits for a WorkSpaceView's scroller to finish, then reports the view's current screen to its
 * screen-change listener, if one is set. While the scroll continues, it reposts itself on the
 * view.
 */
package unnamed;

import com.syteria.widget.WorkSpaceView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WorkSpaceScrollRunnable
  implements Runnable
{
  final WorkSpaceView workSpaceView;

  public WorkSpaceScrollRunnable(WorkSpaceView workSpaceView)
  {
    this.workSpaceView = workSpaceView;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/NQdvm1YAdvFY8JgnB7mg1Q7M4tSDACzkR0yWmx/1RYhmYZVVEnad8ueK8D8/jFUvQ==", 0);
    // Poll until the scroll animation has finished, then notify the listener
    if (!WorkSpaceView.getScroller(this.workSpaceView).isFinished())
    {
      // Reposting the same instance every 50 ms checks about twenty times a second. The listener
      // fires once, after the first check that finds the scroller finished.
      this.workSpaceView.postDelayed(this, 50L);
      return;
    }
    if (WorkSpaceView.getOnScreenChangeListener(this.workSpaceView) != null)
      WorkSpaceView.getOnScreenChangeListener(this.workSpaceView).onScreenChanged(this.workSpaceView.getCurrentScreen());
  }
}
