/*
 * Click handler that logs and then calls doRefresh2 on the QZoneTroopAlbumListActivity it was
 * built with. It holds no state other than that activity, which is set once in the constructor.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumRefreshClickListener
  implements View.OnClickListener
{
  final QZoneTroopAlbumListActivity activity;

  public TroopAlbumRefreshClickListener(QZoneTroopAlbumListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5xH0uFMfT39gmro6DvLMRBC9pU4BuG89SyHe063ipMPzr6XNer0X+/TFMIbmZRA3HdtLXCFY966XIlB/H+gB/Is=", 1);
    this.activity.doRefresh2();
  }
}
