/*
 * Holds the views of one album cell in a personal album row. These are the root, the cover layout
 * with its tag and async cover image, and the footer and info area with title, count, time and
 * description texts. The constructor is package-private, so cells are created inside this package,
 * as PersonalAlbumHolder does for each row.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumListAdapter;
import com.syteria.widget.AsyncImageView;

import mqq.app.MobileQQ;

public class PersonalAlbumItemHolder
{
  public View rootView;
  public RelativeLayout coverLayout;
  public TextView tagView;
  public AsyncImageView coverImage;
  public View footerView;
  public RelativeLayout infoLayout;
  public TextView titleView;
  public TextView countView;
  public TextView timeView;
  public TextView descView;
  final QZonePersonalAlbumListAdapter adapter;
  
  PersonalAlbumItemHolder(QZonePersonalAlbumListAdapter paramQZonePersonalAlbumListAdapter)
  {
    this.adapter = paramQZonePersonalAlbumListAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
