/*
 * Holds one row of the personal album list: its container layout and its item holders, all created
 * in the constructor so every slot is filled on return.
 */
package unnamed;

import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumListAdapter;

import mqq.app.MobileQQ;

public class PersonalAlbumHolder
{
  public LinearLayout container;
  final QZonePersonalAlbumListAdapter adapter;
  /**
   * Fixed at two items per row; the constructor's loop sizes itself from this length.
   */
  public PersonalAlbumItemHolder[] photoItems = new PersonalAlbumItemHolder[2];
  
  public PersonalAlbumHolder(QZonePersonalAlbumListAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    int i = 0;
    while (i < this.photoItems.length)
    {
      this.photoItems[i] = new PersonalAlbumItemHolder(adapter);
      i += 1;
    }
  }
}
