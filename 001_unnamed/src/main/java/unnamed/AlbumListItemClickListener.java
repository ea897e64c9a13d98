/*
 * Toggles selection of a clicked cell, using the cell's String tag as its key. A tag already in
 * the controller's selected-key set is removed, and any other tag is added. The matching
 * controller callback runs only when add or remove reports that the set changed. The grid adapter
 * is then notified so the markers redraw.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class AlbumListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AlbumListTabSpecViewController controller;

  public AlbumListItemClickListener(AlbumListTabSpecViewController paramAlbumListTabSpecViewController)
  {
    this.controller = paramAlbumListTabSpecViewController;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Object localObject = paramView.getTag();
    // Views without a String tag are ignored, and so is every click while the selected-key set is
    // null.
    if ((localObject != null) && ((localObject instanceof String)))
    {
      String str = (String)localObject;
      if (AlbumListTabSpecViewController.selectedKeys(this.controller) != null)
      {
        if (AlbumListTabSpecViewController.selectedKeys(this.controller).contains(str))
        {
          if (AlbumListTabSpecViewController.selectedKeys(this.controller).remove(str))
            AlbumListTabSpecViewController.onSelectionRemoved(this.controller);
        }
        else if (AlbumListTabSpecViewController.selectedKeys(this.controller).add(str))
          AlbumListTabSpecViewController.onSelectionAdded(this.controller);
        // Notification follows every toggle attempt, even one where add or remove returned false.
        // It is skipped when no grid adapter is set.
        if (AlbumListTabSpecViewController.gridAdapter(this.controller) != null)
          AlbumListTabSpecViewController.gridAdapter(this.controller).notifyDataSetChanged();
      }
    }
  }
}
