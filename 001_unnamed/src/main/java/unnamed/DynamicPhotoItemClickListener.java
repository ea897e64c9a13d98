/*
 * Passes a delete click on a photo grid item to the adapter's photo listener, using the position
 * stored in the ViewHolder tagged on the clicked view. Nothing happens when the view carries no
 * holder or the adapter has no listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;

import mqq.app.MobileQQ;

public class DynamicPhotoItemClickListener
  implements View.OnClickListener
{
  final DynamicPhotoAdapter photoAdapter;

  public DynamicPhotoItemClickListener(DynamicPhotoAdapter photoAdapter)
  {
    this.photoAdapter = photoAdapter;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onClick(View view)
  {
    DynamicPhotoAdapter.ViewHolder holder = (DynamicPhotoAdapter.ViewHolder)view.getTag();
    if ((holder != null) && (DynamicPhotoAdapter.getPhotoListener(this.photoAdapter) != null)) {
      DynamicPhotoAdapter.getPhotoListener(this.photoAdapter).onDeleteClick(holder.position);
    }
  }
}
