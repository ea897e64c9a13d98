/*
 * Keeps the adapter's current item and layout in step with list scrolling. The scroll state is
 * used to block updates during a fling and to schedule or cancel handler message 69906.
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import android.widget.AbsListView;

import mqq.app.MobileQQ;

public class AdapterScrollListener
  implements AbsListView.OnScrollListener
{
  final QzoneVideoRecommendListAdapter adapter;

  public AdapterScrollListener(QzoneVideoRecommendListAdapter recommendAdapter)
  {
    this.adapter = recommendAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    this.adapter.isUpdateBlocked = false;
    BaseActivity baseActivity = (BaseActivity)this.adapter.context;
    // States follow AbsListView. 1 (touch scroll) only clears the block. 0 (idle) refreshes and
    // posts the message after 200 ms. 2 (fling) leaves the switch to cancel the message and block
    // updates.
    switch (scrollState)
    {
    case 1:
      return;
    default:
      baseActivity.getHandler().removeMessages(69906);
      return;
    case 0:
      this.adapter.updateCurrentItemOnScroll(view);
      this.adapter.updateOnScroll(view);
      baseActivity.getHandler().sendEmptyMessageDelayed(69906, 200L);
      return;
    case 2:
    }
    baseActivity.getHandler().removeMessages(69906);
    this.adapter.isUpdateBlocked = true;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.adapter.updateCurrentItemOnScroll(view);
    this.adapter.updateOnScroll(view);
  }
}
