/*
 * Adds the activity's float view to the RelativeLayout holding the pull-to-refresh list. The view
 * fills the parent but is pushed down by a dimension resource used as its top margin.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.MobileQQ;

class FloatViewAttachTask
  implements Runnable
{
  final FloatCoverTask task;
  
  FloatViewAttachTask(FloatCoverTask task)
  {
    this.task = task;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    params.topMargin = this.task.activity.getResources().getDimensionPixelSize(2131230866);
    // The cast requires the list's parent to be a RelativeLayout; any other parent type throws
    // ClassCastException.
    RelativeLayout parent = (RelativeLayout)QZoneFriendFeedActivity.accessPullToRefreshListView(this.task.activity).getParent();
    // The view is added only when the parent and view exist and the view has no parent yet. This
    // stops a second run from adding it again, which addView would reject with
    // IllegalStateException.
    if ((parent != null) && (QZoneFriendFeedActivity.accessFloatItemView(this.task.activity) != null) && (QZoneFriendFeedActivity.accessFloatItemView(this.task.activity).getParent() == null)) {
      parent.addView(QZoneFriendFeedActivity.accessFloatItemView(this.task.activity), params);
    }
  }
}
