/*
 * Tab click handler for the emoticon panel. It reads the tab index from the clicked view's
 * ViewHolder tag, selects that tab, resets the indicator to the first page and jumps the pager to
 * the tab's first page.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.widget.RapidCommentEmoView;
import com.syteria.widget.RapidCommentTabAdapter;

import mqq.app.MobileQQ;

public class RapidCommentTabClickListener
  implements View.OnClickListener
{
  final RapidCommentEmoView view;
  
  public RapidCommentTabClickListener(RapidCommentEmoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Views without a ViewHolder tag, untagged ones included, are ignored.
    if (!(paramView.getTag() instanceof RapidCommentTabAdapter.ViewHolder)) {
      return;
    }
    int i = ((RapidCommentTabAdapter.ViewHolder)paramView.getTag()).position;
    RapidCommentEmoView.selectTab(this.view, i);
    RapidCommentEmoView.selectIndicator(this.view, 0);
    i = RapidCommentDataManager.getInstance().getTabPageBegin(i);
    // Passing false to setCurrentItem jumps to the page without a scroll animation.
    RapidCommentEmoView.getViewPager(this.view).setCurrentItem(i, false);
  }
}
