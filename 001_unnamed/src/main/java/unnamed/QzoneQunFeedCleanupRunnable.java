/*
 * A Runnable that logs a message and then calls SystemTools.cleanUp when it runs. The thread it
 * runs on depends on whoever posts or starts it.
 */
package unnamed;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.syteria.util.SystemTools;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QzoneQunFeedCleanupRunnable
  implements Runnable
{
  final QzoneQunFeedActivity activity;

  public QzoneQunFeedCleanupRunnable(QzoneQunFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMigr7bjWN2MwkAosR22S2sv8DIlEtdv3205Q8D5tdokPCpIAPU5+10enCVHk3HMcBQVji425S1h5SpIAPU5+10enMDOPgEbvind0OUPFL20yQGRwmSI8/BFw==", 1);
    SystemTools.cleanUp();
  }
}
