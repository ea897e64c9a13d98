/*
 * Hides the gravity operation view as soon as any touch event reaches the view this listener is
 * attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.commoncode.module.videorecommend.widget.GravityOperationView;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class GravityOperationTouchListener implements View.OnTouchListener
{
  final GravityOperationView operationView;

  public GravityOperationTouchListener(GravityOperationView gravityOperationView)
  {
    this.operationView = gravityOperationView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    this.operationView.hide();
    // Returning false leaves the touch unconsumed, so the view still handles it.
    return false;
  }
}
