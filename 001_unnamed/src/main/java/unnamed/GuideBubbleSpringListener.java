/*
 * Drives a guide bubble's pop-in from a rebound Spring. Activation makes the layout visible and,
 * when animate is set, moves its pivot to the start point. Each update scales the layout by the
 * spring's current value. An end-state change schedules the helper's dismiss runnable when a
 * positive delay is given.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QzoneGuideBubbleHelper;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.nineoldandroids.view.ViewHelper;

import mqq.app.MobileQQ;
import android.view.View;

public class GuideBubbleSpringListener
  extends SimpleSpringListener
{
  final boolean animate;
  final long delayMillis;
  final QzoneGuideBubbleHelper helper;
  final RelativeLayout layout;
  final int startX;
  final int startY;
  
  public GuideBubbleSpringListener(QzoneGuideBubbleHelper helper, RelativeLayout layout, boolean animate, int startX, int startY, long delayMillis)
  {
    super();
    this.helper = helper;
    this.layout = layout;
    this.animate = animate;
    this.startX = startX;
    this.startY = startY;
    this.delayMillis = delayMillis;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onSpringUpdate(Spring paramSpring)
  {
    // The spring value is used directly as the scale on both axes, so 0 shrinks the layout to
    // nothing and 1 shows it at full size.
    float value = (float)paramSpring.getCurrentValue();
    ViewHelper.setScaleX(this.layout, value);
    ViewHelper.setScaleY(this.layout, value);
  }
  
  @Override
  public void onSpringAtRest(Spring paramSpring) {}
  
  @Override
  public void onSpringActivate(Spring paramSpring)
  {
    this.layout.setVisibility(View.VISIBLE);
    if (this.animate)
    {
      // The pivot is set before any update, so scaling grows from startX,startY instead of from
      // the view's centre.
      ViewHelper.setPivotX(this.layout, this.startX);
      ViewHelper.setPivotY(this.layout, this.startY);
    }
  }
  
  @Override
  public void onSpringEndStateChange(Spring paramSpring)
  {
    // A delay of 0 or less leaves the bubble shown until something else dismisses it.
    if (this.delayMillis > 0L) {
      QzoneGuideBubbleHelper.getHandler(this.helper).postDelayed(QzoneGuideBubbleHelper.getDismissRunnable(this.helper), this.delayMillis);
    }
  }
}
