/*
 * Click handler that calls showPermissionOrPanel on its QZoneTroopAlbumListActivity. The album
 * item click listener calls the same method for the placeholder add entry, so both paths lead to
 * the same flow.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumAddClickListener
  implements View.OnClickListener
{
  final QZoneTroopAlbumListActivity activity;

  public TroopAlbumAddClickListener(QZoneTroopAlbumListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5/s8/aR+69QGMILRwL+LfibnMzx4O+TBRvDN1uqWDE15vLwsU13FY1a4YN+pCCOMNjgFvENk8kNDAQW9ycJcwVY=", 1);
    this.activity.showPermissionOrPanel();
  }
}
