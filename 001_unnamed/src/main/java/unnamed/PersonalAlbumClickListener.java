/*
 * Forwards clicks on a personal album item to the adapter's album item click listener. The
 * listener is looked up at click time, so one set after construction still receives them; with no
 * listener the click is dropped.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumListAdapter;

import mqq.app.MobileQQ;

public class PersonalAlbumClickListener
  implements View.OnClickListener
{
  final QZonePersonalAlbumListAdapter adapter;

  public PersonalAlbumClickListener(QZonePersonalAlbumListAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    if (QZonePersonalAlbumListAdapter.getItemClickListener(this.adapter) != null)
      QZonePersonalAlbumListAdapter.getItemClickListener(this.adapter).onAlbumItemClick(view);
  }
}
