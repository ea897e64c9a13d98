/*
 * On a pull-down, if the activity is flagged as scrolled to a comment, schedules a
 * CommentAdapterRefresher on the activity's handler after 500 ms. onDown always returns false.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.widget.QZonePullToRefreshListView.OnDownListener;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PullDownListener
  implements QZonePullToRefreshListView.OnDownListener
{
  final QzoneDetailActivity activity;

  public PullDownListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onDown()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwAKb+v0dEjGXbq95RVmZucdno19HFooiyeMf/RE3t3PLo", 1);
    boolean handled = false;
    if (QzoneDetailActivity.isScrolledToComment(this.activity))
      this.activity.getHandler().postDelayed(new CommentAdapterRefresher(this), 500L);
    return handled;
  }
}
