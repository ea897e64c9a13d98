package unnamed;

import android.widget.Adapter;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailCommentAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

class CommentAdapterRefresher
  implements Runnable
{
  final PullDownListener owner;

  CommentAdapterRefresher(PullDownListener paramPullDownListener)
  {
    this.owner = paramPullDownListener;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwAKb+v0dEjGXbq95RVmZucdno19HFooiyeHI2CiyPU5+6nivA/P4xVL0=", 1);
    // Size is read once, so the adapter list must not change during the loop. Every
    // AbsFeedDetailCommentAdapter found gets its highlight cleared at the scroll index, and each one
    // triggers its own notify and flag reset.
    ArrayList localArrayList = this.owner.activity.getViewManager().getMergeAdapter().getAdapters();
    int i = localArrayList.size();
    for (int j = 0; j < i; j++)
    {
      Adapter localAdapter = (Adapter)localArrayList.get(j);
      if ((localAdapter instanceof AbsFeedDetailCommentAdapter))
      {
        ((AbsFeedDetailCommentAdapter)localAdapter).updateComment(QzoneDetailActivity.getCommentScrollIndex(this.owner.activity), false, "", false);
        this.owner.activity.getViewManager().getMergeAdapter().notifyDataSetChanged();
        QzoneDetailActivity.setScrolledToComment(this.owner.activity, false);
      }
    }
  }
}
