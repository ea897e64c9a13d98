/*
 * Runnable that calls the activity's sendLikeRequest each time it runs and does nothing else, so
 * its whole effect comes from that method.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DetailRefreshRunnable
  implements Runnable
{
  final QzoneDetailActivity activity;

  public DetailRefreshRunnable(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMTEN8z4GFLt1PJRrP6dViWD7FuEeRcOFLoaVyZsYu9Z+pTVQfwaoy77OpudImsemU/CYofwWK10=", 1);
    QzoneDetailActivity.sendLikeRequest(this.activity);
  }
}
