/*
 * Runnable that ends the pull-to-refresh state of the detail activity's list view. It keeps only
 * the activity and reaches the list through the activity's view manager each time it runs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class RefreshRunnable2
  implements Runnable
{
  final QzoneDetailActivity activity;

  public RefreshRunnable2(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMTEN8z4GFLujDvHaEoIppl/U6q18o6kjN2C3588JHuntv+5XtAfPP0e6ehBkcsctRP2Py7Xc64aC3OWeodIQbobvu7pngFH1LsIarWCOlUc=");
    // Only the refreshing indicator is reset; no data is reloaded here.
    this.activity.getViewManager().getListView().setRefreshing(false);
  }
}
