/*
 * Recycler callback that releases list rows as they move to the scrap heap. Only rows implementing
 * Recycleable are recycled.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneSpecialActiveFeedsAdapter;
import com.syteria.feed.ui.comment.Recycleable;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class SpecialActiveFeedsRecyclerListener
  implements AbsListView.RecyclerListener
{
  final QZoneSpecialActiveFeedsAdapter adapter;

  public SpecialActiveFeedsRecyclerListener(QZoneSpecialActiveFeedsAdapter adapter)
  {
    this.adapter = adapter;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onMovedToScrapHeap(View view)
  {
    // Null views and rows of any other type are left untouched.
    if ((view != null) && ((view instanceof Recycleable)))
      ((Recycleable)view).recycle();
  }
}
