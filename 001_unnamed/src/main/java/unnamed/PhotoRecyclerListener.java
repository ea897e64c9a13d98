/*
 * Recycles each photo view of a photo list row when the list moves the row to the scrap heap. The
 * row's tag must be a PhotoListAdapter.QZPhotoHolder whose photoViews array has at least
 * adapter.columnCount entries.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class PhotoRecyclerListener
  implements AbsListView.RecyclerListener
{
  final PhotoListAdapter adapter;
  
  public PhotoRecyclerListener(PhotoListAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onMovedToScrapHeap(View paramView)
  {
    PhotoListAdapter.QZPhotoHolder localQZPhotoHolder = (PhotoListAdapter.QZPhotoHolder)paramView.getTag();
    int i = 0;
    // The column count is read when recycling happens, and one log line is written per column.
    while (i < this.adapter.columnCount)
    {
      FLog.info("PhotoListAdapter", "onMovedToScrapHeap");
      localQZPhotoHolder.photoViews[i].recycle();
      i += 1;
    }
  }
}
