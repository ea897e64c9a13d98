/*
 * Holds a touch position, a text and a CopyableTextView so that
 * FloatMenuRelativeLayout.showMenuFrom can be called later from a run. The fields are final and
 * set at construction, so the menu uses the values as they were when the runnable was built, not
 * as they are when it runs.
 */
package unnamed;

import com.syteria.widget.copyabletextview.CopyableTextView;
import com.syteria.widget.copyabletextview.FloatMenuRelativeLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FloatMenuShowRunnable
  implements Runnable
{
  final FloatMenuRelativeLayout layout;
  final float x;
  final float y;
  final String text;
  final CopyableTextView copyableTextView;

  public FloatMenuShowRunnable(FloatMenuRelativeLayout layout, float x, float y, String text, CopyableTextView copyableTextView)
  {
    this.layout = layout;
    this.x = x;
    this.y = y;
    this.text = text;
    this.copyableTextView = copyableTextView;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Cy/fDOaU4XltRXJmvUwmoT2iAZzyJq/wjCXjQoIdz8rT83MVQXU35tI1a75/oZ7+vehADp1CrDjWULk5S55qDADEUu2M5pamp+FXKQL45+U1AZ56POWdJpE0le2wrdZQMf/RE3t3PLo", 0);
    FloatMenuRelativeLayout.showMenuFrom(this.layout, this.x, this.y, this.text, this.copyableTextView);
  }
}
