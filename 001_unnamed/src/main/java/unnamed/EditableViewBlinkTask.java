/*
 * Drives a blinking border on an EditableView. Each run toggles the border between a dashed
 * outline and a plain color, then reposts itself on the view's handler. Blinking stops once it is
 * switched off, edit mode is on, or the blink count reaches the view's maximum. The view holds the
 * count, the state and the limit.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.syteria.Facade.ui.EditableView;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class EditableViewBlinkTask
  implements Runnable
{
  final EditableView view;

  public EditableViewBlinkTask(EditableView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // If any condition fails, the cycle ends because nothing is reposted. With a maximum of 3, six
    // runs toggle dashed, plain three times, and the seventh run sees count 3 and stops.
    if ((EditableView.isBlinking(this.view)) && (!EditableView.isEditMode(this.view)) && (EditableView.getBlinkCount(this.view) < EditableView.getMaxBlinkCount(this.view)))
    {
      // State 0 means the plain border is showing, so this draws a 1 dp stroke in the view's
      // stroke color with 5 dp dashes and 2 dp gaps.
      if (EditableView.getBlinkState(this.view) == 0)
      {
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setStroke(ViewUtils.dpToPx(1.0F), EditableView.getStrokeColor(this.view), ViewUtils.dpToPx(5.0F), ViewUtils.dpToPx(2.0F));
        EditableView.getBorderView(this.view).setBackgroundDrawable(localGradientDrawable);
        EditableView.setBlinkState(this.view, 1);
      }
      else
      {
        // Returns to the plain color resource. Only this half of the cycle raises the count, so
        // one blink is a dashed-then-plain pair.
        EditableView.getBorderView(this.view).setBackgroundColor(this.view.getResources().getColor(2131296381));
        EditableView.setBlinkState(this.view, 0);
        EditableView.increaseBlinkCount(this.view);
      }
      // Waits 1500 ms between toggles.
      this.view.handler.postDelayed(this, 1500L);
    }
  }
}
