/*
 * Handles taps on items of the adapter's photo grid. A tap counts only when the grid exists and
 * the tapped view carries a ViewHolder whose photo is visible. In add mode with a listener set, it
 * becomes an add request; otherwise it is replayed as the grid's own item click.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;

import mqq.app.MobileQQ;

public class DynamicPhotoItemSelectListener
  implements View.OnClickListener
{
  final DynamicPhotoAdapter photoAdapter;

  public DynamicPhotoItemSelectListener(DynamicPhotoAdapter photoAdapter)
  {
    this.photoAdapter = photoAdapter;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onClick(View view)
  {
    if (DynamicPhotoAdapter.getGridView(this.photoAdapter) != null)
    {
      DynamicPhotoAdapter.ViewHolder holder = (DynamicPhotoAdapter.ViewHolder)view.getTag();
      // Clicks on items whose photo is hidden are ignored.
      if ((holder != null) && (holder.photoView.getVisibility() == View.VISIBLE))
      {
        if ((DynamicPhotoAdapter.isAddMode(this.photoAdapter)) && (DynamicPhotoAdapter.getPhotoListener(this.photoAdapter) != null)) {
          DynamicPhotoAdapter.getPhotoListener(this.photoAdapter).onAddClick();
        } else {
          // performItemClick is given the holder's item view, its position and the adapter's id
          // for that position, so the grid's item-click listener receives it as an ordinary
          // selection.
          DynamicPhotoAdapter.getGridView(this.photoAdapter).performItemClick(holder.itemView, holder.position, this.photoAdapter.getItemId(holder.position));
        }
      }
    }
  }
}
