package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HorizontalListView;

import mqq.app.MobileQQ;

/**
 * Runnable that requests a layout of the list, so a relayout can be posted to run later.
 */
public class HorizontalListLayoutRunnable
  implements Runnable
{
  final HorizontalListView listView;

  public HorizontalListLayoutRunnable(HorizontalListView listView)
  {
    this.listView = listView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.listView.requestLayout();
  }
}
