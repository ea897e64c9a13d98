/*
 * Releases the images and backgrounds of a big template-photo row when the list scraps its view.
 * Along with the photo and frame, it clears the photo container background, which
 * TemplatePhotoBinder sets to a copied frame drawable, so every drawable that binder attaches is
 * dropped before reuse.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTemplatePhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class BigTemplatePhotoRecycler
  implements AbsListView.RecyclerListener
{
  final BigTemplatePhotoListAdapter adapter;

  public BigTemplatePhotoRecycler(BigTemplatePhotoListAdapter paramBigTemplatePhotoListAdapter)
  {
    adapter = paramBigTemplatePhotoListAdapter;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onMovedToScrapHeap(View paramView)
  {
    FLog.debug("BigPhotoListAdapter", "Big onMovedToScrapHeap");
    // The tag must be a BigTemplatePhotoListAdapter.QZBigPhotoHolder. Any other type throws
    // ClassCastException, and a null tag throws NullPointerException on the next line.
    BigTemplatePhotoListAdapter.QZBigPhotoHolder localQZBigPhotoHolder = (BigTemplatePhotoListAdapter.QZBigPhotoHolder)paramView.getTag();
    localQZBigPhotoHolder.photoImage.recycle();
    localQZBigPhotoHolder.photoImage.setImageDrawable(null);
    // The container is reached through a static accessor on the holder class, and its background
    // is the copy installed by TemplatePhotoBinder.
    BigTemplatePhotoListAdapter.QZBigPhotoHolder.getPhotoContainer(localQZBigPhotoHolder).setBackgroundDrawable(null);
    localQZBigPhotoHolder.photoFrame.setBackgroundDrawable(null);
  }
}
