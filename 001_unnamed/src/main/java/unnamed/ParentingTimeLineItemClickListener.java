/*
 * Handles taps on the parenting photo time line. The tapped adapter item, when it is time-line
 * item data, first becomes the adapter's selected item; its time line is then passed to the view's
 * time-line listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.ParentingPhotoTimeLineView;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class ParentingTimeLineItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ParentingPhotoTimeLineView timeLineView;

  private ParentingTimeLineItemClickListener(ParentingPhotoTimeLineView timeLineView)
  {
    this.timeLineView = timeLineView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Object item = parent.getItemAtPosition(position);
    // Positions with no item, and items of any other type, are ignored without any callback.
    if ((item != null) && ((item instanceof ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData)))
    {
      ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData itemData = (ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData)item;
      if (itemData != null)
      {
        // The adapter selects the item before its time line goes out, so the listener sees state
        // that is already updated.
        ParentingPhotoTimeLineView.getAdapter(this.timeLineView).selectItem(itemData);
        ParentingPhotoTimeLineView.getTimeLineListener(this.timeLineView).onTimeLineSelected(itemData.timeLine);
      }
    }
  }
}
