/*
 * Clears the pictures held by a big-photo row when the list moves that row's view to its scrap
 * heap, so a scrapped view keeps no old photo drawables. It serves as the list's recycler
 * listener, and on each scrap callback it reads the row holder from the view's tag.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.BigParentingPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.BigPhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class BigParentingPhotoRecycler
  implements AbsListView.RecyclerListener
{
  final BigParentingPhotoListAdapter adapter;

  public BigParentingPhotoRecycler(BigParentingPhotoListAdapter paramBigParentingPhotoListAdapter)
  {
    adapter = paramBigParentingPhotoListAdapter;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onMovedToScrapHeap(View paramView)
  {
    FLog.debug("BigParentingPhotoListAdapter", "Big onMovedToScrapHeap");
    // The tag must be a BigPhotoListAdapter.QZBigPhotoHolder, or the cast throws
    // ClassCastException. A null tag passes the cast, but the next line then throws
    // NullPointerException.
    BigPhotoListAdapter.QZBigPhotoHolder localQZBigPhotoHolder = (BigPhotoListAdapter.QZBigPhotoHolder)paramView.getTag();
    // The image is recycled first. Then its drawable and the frame background are set to null, so
    // neither view references an old image while the row waits for reuse.
    localQZBigPhotoHolder.photoImage.recycle();
    localQZBigPhotoHolder.photoImage.setImageDrawable(null);
    localQZBigPhotoHolder.photoFrame.setBackgroundDrawable(null);
  }
}
