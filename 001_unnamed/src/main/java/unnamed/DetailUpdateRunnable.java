/*
 * Runnable that calls the activity's doRefresh2 each time it runs. It holds only the activity
 * reference and adds no checks or state of its own.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DetailUpdateRunnable
  implements Runnable
{
  final QzoneDetailActivity activity;

  public DetailUpdateRunnable(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZbZlqNTIuj3caZrVlyelJIR+L3+81ndFL09a4fgIQnEaw5Vnk0/rYkBChhp/NOQR4yZVta1Tugq02HDvyw3sT7H6lNVB/BqjLvs6m50iax6ZT8Jih/BYrXQ==", 1);
    this.activity.doRefresh2();
  }
}
