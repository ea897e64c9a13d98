/*
 * Holds the image and text views of one row in the personal album selection list, together with
 * the adapter that created the holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageView;

import mqq.app.MobileQQ;

public class AlbumSelectHolder
{
  public ImageView coverImage;
  public LinearLayout container;
  public TextView countText;
  public AsyncImageView photoView;
  public ImageView selectIcon;
  public TextView dateText;
  public TextView nameText;
  public TextView titleText;
  final QZonePersonalAlbumSelectAdapter adapter;

  public AlbumSelectHolder(QZonePersonalAlbumSelectAdapter adapter)
  {
    // Only the adapter is set here; every view field stays null until code outside this class
    // assigns it.
    this.adapter = adapter;
    // Dalvik verification workaround: MobileQQ is only referenced when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
}
