/*
 * Click listener for a QZoneTroopAlbumListActivity whose only action is to log the click. It
 * changes no state, so a view it is attached to gains no other behaviour from it.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumNoOpClickListener
  implements View.OnClickListener
{
  final QZoneTroopAlbumListActivity activity;

  public TroopAlbumNoOpClickListener(QZoneTroopAlbumListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5zXdSJJOVdT0JL/y6m3nx4mIaB7+z/0AliHe063ipMPzr6XNer0X+/TFMIbmZRA3HdtLXCFY966XIlB/H+gB/Is=", 1);
  }
}
