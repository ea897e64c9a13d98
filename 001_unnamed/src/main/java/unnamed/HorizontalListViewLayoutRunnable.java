/*
 * Runnable whose only job is to call requestLayout on a HorizontalListView, so that a layout
 * request can be queued on a thread's message loop.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HorizontalListView;

import mqq.app.MobileQQ;

public class HorizontalListViewLayoutRunnable
  implements Runnable
{
  final HorizontalListView listView;

  public HorizontalListViewLayoutRunnable(HorizontalListView listView)
  {
    this.listView = listView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    this.listView.requestLayout();
  }
}
