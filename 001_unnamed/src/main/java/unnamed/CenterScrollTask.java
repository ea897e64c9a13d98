/*
 * Scrolls a CustomHorizontalScrollView smoothly so that a child view sits centered. It then passes
 * null to CustomHorizontalScrollView.setPendingScroll for that same scroll view.
 */
package unnamed;

import android.view.View;

import com.syteria.widget.CustomHorizontalScrollView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CenterScrollTask
  implements Runnable
{
  final CustomHorizontalScrollView scrollView;
  final View targetView;

  public CenterScrollTask(CustomHorizontalScrollView scrollView, View targetView)
  {
    this.scrollView = scrollView;
    this.targetView = targetView;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/ISy1RIgHauV4ni0v6VZ9WHU4M+8mmX5+bxGYJyiuTPjwyMmgsvRGRmkMdrf6GRjUTBReCX0lZNqnivA/P4xVL0=", 0);
    // Scroll so that the target view ends up horizontally centered
    int scrollX = this.targetView.getLeft();
    // Example: a target with left 500 and width 100 in a scroll view of width 300 gives 500 - (300
    // - 100) / 2 = 400. A target near the start can give a negative value.
    scrollX = (scrollX - (this.scrollView.getWidth() - this.targetView.getWidth()) / 2);
    this.scrollView.smoothScrollTo(scrollX, 0);
    // Resets the pending-scroll entry to null once the scroll has been issued.
    CustomHorizontalScrollView.setPendingScroll(this.scrollView, null);
  }
}
