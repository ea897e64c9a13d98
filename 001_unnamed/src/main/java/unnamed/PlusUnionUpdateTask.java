/*
 * Runnable that asks QzonePlusUnionService to refresh, passing the activity's handler and the map
 * given at construction. The map is stored by reference, so changes made to it before run are seen
 * by the refresh.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.plusunion.business.QzonePlusUnionService;

import java.util.Map;

import mqq.app.MobileQQ;

public class PlusUnionUpdateTask
  implements Runnable
{
  final QZoneFriendFeedActivity activity;
  final Map data;
  
  public PlusUnionUpdateTask(QZoneFriendFeedActivity activity, Map data)
  {
    this.activity = activity;
    this.data = data;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    QzonePlusUnionService.getInstance().refresh(this.activity.getHandler(), this.data);
  }
}
