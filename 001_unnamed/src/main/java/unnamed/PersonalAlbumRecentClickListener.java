/*
 * Forwards clicks to the recent-album adapter's image click listener, fetched on each click. When
 * the adapter has no listener, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumRecentAdapter;

import mqq.app.MobileQQ;

public class PersonalAlbumRecentClickListener
  implements View.OnClickListener
{
  final QZonePersonalAlbumRecentAdapter adapter;

  public PersonalAlbumRecentClickListener(QZonePersonalAlbumRecentAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // The clicked view is passed through unchanged.
    if (QZonePersonalAlbumRecentAdapter.getClickListener(this.adapter) != null)
      QZonePersonalAlbumRecentAdapter.getClickListener(this.adapter).onClickImageView(view);
  }
}
