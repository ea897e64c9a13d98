/*
 * Releases a big travel photo row's image when the list moves its view to the scrap heap. The
 * photo is recycled and cleared, and the frame background is removed, so a reused view shows
 * nothing from its previous item.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.BigPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTravelPhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class BigTravelRecyclerListener
  implements AbsListView.RecyclerListener
{
  final BigTravelPhotoListAdapter adapter;
  
  public BigTravelRecyclerListener(BigTravelPhotoListAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onMovedToScrapHeap(View paramView)
  {
    FLog.info("BigTravelPhotoListAdapter", "Big onMovedToScrapHeap");
    // The tag is cast directly, so every view given to this listener must carry a
    // BigPhotoListAdapter.QZBigPhotoHolder.
    BigPhotoListAdapter.QZBigPhotoHolder localQZBigPhotoHolder = (BigPhotoListAdapter.QZBigPhotoHolder)paramView.getTag();
    localQZBigPhotoHolder.photoImage.recycle();
    localQZBigPhotoHolder.photoImage.setImageDrawable(null);
    localQZBigPhotoHolder.photoFrame.setBackgroundDrawable(null);
  }
}
