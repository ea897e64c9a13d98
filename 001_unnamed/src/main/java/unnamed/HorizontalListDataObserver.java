/*
 * Observes a horizontal list's adapter and makes the list rebuild. A change only flags the list
 * for reset before the next layout, while invalidation resets it at once; both then redraw and
 * relayout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HorizontalListView;

import mqq.app.MobileQQ;

public class HorizontalListDataObserver extends DataSetObserver
{
  final HorizontalListView listView;

  public HorizontalListDataObserver(HorizontalListView listView)
  {
    this.listView = listView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onChanged()
  {
    // Locking on the list matches the lock that scrolling takes around currentX.
    synchronized (this.listView)
    {
      HorizontalListView.setNeedReset(this.listView, true);
    }
    this.listView.invalidate();
    this.listView.requestLayout();
  }

  @Override
  public void onInvalidated()
  {
    HorizontalListView.resetList(this.listView);
    this.listView.invalidate();
    this.listView.requestLayout();
  }
}
