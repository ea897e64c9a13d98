/*
 * Handles taps on rows of a QZoneTroopAlbumListActivity album list by reading the row's
 * BusinessAlbumInfo from the adapter. The placeholder add entry opens the permission-or-panel
 * flow, and any real album is passed to onAlbumSelected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QZoneTroopAlbumListActivity activity;

  public TroopAlbumItemClickListener(QZoneTroopAlbumListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long paramLong)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5/s8/aR+69QGKZMXTfH5s54FKYoAzpdwHk/FB/sV4YJBjuVWPniHl+4T7DhVHPwGBDYf4GaTLTBIzkb/DuFAe16c49LpDt5XgTxW0lR/4Iuj", 1);
    // Each adapter item must be a BusinessAlbumInfo with a non-null album id, because the result
    // is cast and getAlbumId().equals is called on it directly.
    BusinessAlbumInfo localBusinessAlbumInfo = (BusinessAlbumInfo)parent.getItemAtPosition(position);
    // The placeholder "add" item opens album creation instead of an album.
    if (localBusinessAlbumInfo.getAlbumId().equals("QZoneTroopAlbumListActivity.additem"))
    {
      this.activity.showPermissionOrPanel();
      return;
    }
    this.activity.onAlbumSelected(localBusinessAlbumInfo);
  }
}
