/*
 * Recycles each photo view in a multi-column photo row when the list scraps the row's view. The
 * number of views recycled comes from the adapter's columnCount, read at the time of each
 * callback.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class PhotoListRecycler
  implements AbsListView.RecyclerListener
{
  final PhotoListAdapter adapter;

  public PhotoListRecycler(PhotoListAdapter paramPhotoListAdapter)
  {
    adapter = paramPhotoListAdapter;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onMovedToScrapHeap(View paramView)
  {
    // The tag must be a PhotoListAdapter.QZPhotoHolder. Otherwise the cast throws
    // ClassCastException, and a null tag fails at the first array access.
    PhotoListAdapter.QZPhotoHolder localQZPhotoHolder = (PhotoListAdapter.QZPhotoHolder)paramView.getTag();
    // photoViews needs at least columnCount entries, or the loop throws
    // ArrayIndexOutOfBoundsException. For example, columnCount 3 recycles indices 0, 1 and 2 and
    // logs three times.
    for (int i = 0; i < adapter.columnCount; i++)
    {
      FLog.debug("PhotoListAdapter", "onMovedToScrapHeap");
      localQZPhotoHolder.photoViews[i].recycle();
    }
  }
}
