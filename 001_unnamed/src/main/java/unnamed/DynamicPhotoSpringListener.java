/*
 * Drives the photo grid's animation from rebound Spring callbacks. On activation each holder's
 * delete button is shown and its frame is moved, and every update is handed to the adapter. At
 * rest the grid either reloads its data, if the adapter no longer reports animating, or redraws
 * after an optional anchor reset. The end-state callback does nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.component.animation.rebound.SpringListener;

import mqq.app.MobileQQ;
import android.view.View;

public class DynamicPhotoSpringListener
  implements SpringListener
{
  final DynamicPhotoAdapter photoAdapter;

  public DynamicPhotoSpringListener(DynamicPhotoAdapter photoAdapter)
  {
    this.photoAdapter = photoAdapter;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onSpringUpdate(Spring paramSpring)
  {
    DynamicPhotoAdapter.applySpringUpdate(this.photoAdapter, paramSpring);
  }

  public void onSpringAtRest(Spring paramSpring)
  {
    // When animation has stopped, notifyDataSetChanged rebuilds the items; otherwise only
    // invalidate is called, so the grid redraws with its current state.
    if (!DynamicPhotoAdapter.isAnimating(this.photoAdapter)) {
      this.photoAdapter.notifyDataSetChanged();
    }
    else
    {
      if (DynamicPhotoAdapter.needsAnchorReset(this.photoAdapter))
      {
        // The first item view is set as the anchor, then replaced by the second holder's photo
        // view whenever the holder list has more than one entry.
        DynamicPhotoAdapter.setAnchorView(this.photoAdapter, this.photoAdapter.getFirstItemView());
        if (DynamicPhotoAdapter.getViewHolders(this.photoAdapter).size() > 1) {
          DynamicPhotoAdapter.setAnchorView(this.photoAdapter, DynamicPhotoAdapter.getViewHolders(this.photoAdapter).get(1).photoView);
        }
      }
      DynamicPhotoAdapter.getGridView(this.photoAdapter).invalidate();
    }
  }

  public void onSpringActivate(Spring paramSpring)
  {
    int i = 0;
    while (i < DynamicPhotoAdapter.getViewHolders(this.photoAdapter).size())
    {
      DynamicPhotoAdapter.ViewHolder holder = DynamicPhotoAdapter.getViewHolders(this.photoAdapter).get(i);
      // Holders marked as the add button are logged as an error and skipped, so they get neither a
      // delete button nor a move.
      if (holder.isAddButton)
      {
        DynamicPhotoAdapter.logError("add button is in,this should not happen, something wrong!");
      }
      else
      {
        // Delete buttons are shown before each frame moves to its current
        // right/top.
        if (holder.deleteView.getVisibility() != View.VISIBLE) {
          holder.deleteView.setVisibility(View.VISIBLE);
        }
        DynamicPhotoAdapter.moveView(this.photoAdapter, holder.photoFrame, holder.photoFrame.getRight(), holder.photoFrame.getTop());
      }
      i += 1;
    }
  }

  public void onSpringEndStateChange(Spring paramSpring)
  {
  }
}
