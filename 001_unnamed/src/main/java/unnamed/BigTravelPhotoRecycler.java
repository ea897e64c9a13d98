/*
 * Empties a big travel-photo row when the list moves its view to the scrap heap. The row holder
 * comes from the view's tag, and the code recycles the photo image, then drops its drawable and
 * the frame background so the scrapped view keeps no old images.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.BigPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTravelPhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class BigTravelPhotoRecycler
  implements AbsListView.RecyclerListener
{
  final BigTravelPhotoListAdapter adapter;

  public BigTravelPhotoRecycler(BigTravelPhotoListAdapter paramBigTravelPhotoListAdapter)
  {
    adapter = paramBigTravelPhotoListAdapter;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onMovedToScrapHeap(View paramView)
  {
    FLog.debug("BigTravelPhotoListAdapter", "Big onMovedToScrapHeap");
    // The tag is cast to BigPhotoListAdapter.QZBigPhotoHolder, not to a travel-adapter type. Rows
    // must be tagged with that holder, or the cast throws ClassCastException.
    BigPhotoListAdapter.QZBigPhotoHolder localQZBigPhotoHolder = (BigPhotoListAdapter.QZBigPhotoHolder)paramView.getTag();
    // The image is recycled first, and its drawable and the frame background are then cleared.
    localQZBigPhotoHolder.photoImage.recycle();
    localQZBigPhotoHolder.photoImage.setImageDrawable(null);
    localQZBigPhotoHolder.photoFrame.setBackgroundDrawable(null);
  }
}
