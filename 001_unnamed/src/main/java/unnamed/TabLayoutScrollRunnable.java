/*
 * Runnable that scrolls the tab layout horizontally by the negated distance and then redraws it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RapidCommentTabLayout;

import mqq.app.MobileQQ;

public class TabLayoutScrollRunnable
  implements Runnable
{
  final RapidCommentTabLayout layout;
  
  public TabLayoutScrollRunnable(RapidCommentTabLayout layout, int distance)
  {
    this.layout = layout;
    this.distance = distance;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  final int distance;
  
  @Override
  public void run()
  {
    // The sign is flipped, so a distance of 50 becomes smoothScrollBy(-50, 0), a horizontal scroll
    // with no vertical part.
    this.layout.smoothScrollBy(-this.distance, 0);
    this.layout.invalidate();
  }
}
