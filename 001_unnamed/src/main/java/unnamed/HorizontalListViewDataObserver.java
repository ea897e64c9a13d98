/*
 * Reacts to adapter data changes for a HorizontalListView by asking the list to reset and lay
 * itself out again.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HorizontalListView;

import mqq.app.MobileQQ;

public class HorizontalListViewDataObserver extends DataSetObserver
{
  final HorizontalListView listView;

  public HorizontalListViewDataObserver(HorizontalListView listView)
  {
    this.listView = listView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onChanged()
  {
    // The flag is set while holding the list view's monitor, the same lock the gesture listener
    // takes when it changes currentX.
    synchronized (this.listView)
    {
      HorizontalListView.setNeedReset(this.listView, true);
    }
    this.listView.invalidate();
    this.listView.requestLayout();
  }

  public void onInvalidated()
  {
    // Invalidation resets the list at once instead of setting the flag, and does so without taking
    // the lock.
    HorizontalListView.resetList(this.listView);
    this.listView.invalidate();
    this.listView.requestLayout();
  }
}
