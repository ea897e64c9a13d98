/*
 * Holds a request to show the floating menu later. It captures the layout, the x and y
 * coordinates, the text and the source view, and on run passes them unchanged to
 * FloatMenuRelativeLayout.showMenuFrom.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;
import com.syteria.widget.copyabletextview.FloatMenuRelativeLayout;

import mqq.app.MobileQQ;

public class ShowMenuTask
  implements Runnable
{
  final FloatMenuRelativeLayout layout;
  final String text;
  final CopyableTextView view;
  final float x;
  final float y;

  public ShowMenuTask(FloatMenuRelativeLayout layout, float x, float y, String text, CopyableTextView view)
  {
    this.layout = layout;
    this.x = x;
    this.y = y;
    this.text = text;
    this.view = view;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The values are fixed when the task is built, so a run that comes later still uses the
    // position and text from that moment.
    FloatMenuRelativeLayout.showMenuFrom(this.layout, this.x, this.y, this.text, this.view);
  }
}
