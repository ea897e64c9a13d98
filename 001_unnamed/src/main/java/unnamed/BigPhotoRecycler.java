/*
 * Clears the images held by a big-photo row when its view is moved to the list's scrap heap. The
 * holder that owns the views is read from the view's tag, and the photo image and the frame
 * background are both released.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.BigPhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class BigPhotoRecycler
  implements AbsListView.RecyclerListener
{
  final BigPhotoListAdapter adapter;

  public BigPhotoRecycler(BigPhotoListAdapter paramBigPhotoListAdapter)
  {
    adapter = paramBigPhotoListAdapter;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onMovedToScrapHeap(View paramView)
  {
    FLog.debug("BigPhotoListAdapter", "Big onMovedToScrapHeap");
    // The tag must be a QZBigPhotoHolder or the cast throws ClassCastException. A null tag
    // survives the cast but fails on the next line.
    BigPhotoListAdapter.QZBigPhotoHolder localQZBigPhotoHolder = (BigPhotoListAdapter.QZBigPhotoHolder)paramView.getTag();
    // The image is recycled before its drawable and the frame background are nulled, so the
    // scrapped view holds no references to the previous photo.
    localQZBigPhotoHolder.photoImage.recycle();
    localQZBigPhotoHolder.photoImage.setImageDrawable(null);
    localQZBigPhotoHolder.photoFrame.setBackgroundDrawable(null);
  }
}
