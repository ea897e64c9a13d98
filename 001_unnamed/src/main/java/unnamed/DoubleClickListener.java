package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.DoubleClickAbleView;

import mqq.app.MobileQQ;

public class DoubleClickListener
  implements View.OnClickListener
{
  final DoubleClickAbleView view;
  final View targetView;

  public DoubleClickListener(DoubleClickAbleView view, View targetView)
  {
    this.view = view;
    this.targetView = targetView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // If onSingleClick returns true, it consumes the click, so neither the double-click check nor
    // the timestamp update runs.
    if ((DoubleClickAbleView.getDoubleClickListener(this.view) != null) && (!DoubleClickAbleView.getDoubleClickListener(this.view).onSingleClick(this.targetView)))
    {
      long l = System.currentTimeMillis();
      // a second click within one second counts as a double click
      if (l - DoubleClickAbleView.getLastClickTime(this.view) <= 1000L)
        DoubleClickAbleView.getDoubleClickListener(this.view).onDoubleClick(this.targetView);
      // Every unconsumed click becomes the new reference time, so clicks at 0, 500 and 1000 ms
      // fire onDoubleClick at 500 and again at 1000.
      DoubleClickAbleView.setLastClickTime(this.view, l);
    }
  }
}
