/*
 * Forwards taps on nickname cells in the own-feed title to the title's element-click listener as
 * USER_NICKNAME with the cell's uin. Unlike the feed title listener, it makes no owner check and
 * passes no view. Cells of other types and long presses produce only the log line.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.MyFeedTitle;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MyFeedTitleTextClickListener
  implements TextCellLayout.OnCellClickListener
{
  final MyFeedTitle myFeedTitle;
  
  public MyFeedTitleTextClickListener(MyFeedTitle myFeedTitle)
  {
    this.myFeedTitle = myFeedTitle;
  }
  
  @Override
  public void onCellClick(TextCell paramTextCell, View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5HUBuKZVjh8HCZ1AaJu7aUDB4FfzVmb94kUa1gI578z3RylzbdqOkmPC3lgldZ1G0UoN2SjWFpcJ4rwPz+MVS9", 0);
    // The listener is checked before the cell type, so when there is no listener nothing is read
    // from the cell.
    if ((this.myFeedTitle.feedElementClickListener != null) && (paramTextCell.type == 3)) {
      this.myFeedTitle.feedElementClickListener.onElementClick(FeedElement.USER_NICKNAME, paramTextCell.getUin(), null);
    }
  }
  
  @Override
  public boolean onCellLongClick(View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5HUBuKZVjh8HCZ1AaJu7aUDB4FfzVmb94kUa1gI578z0SkLOHJjMC3E5YAbFq1fHca0wZ3xubFHq6zrz6ItzGSsjdcQIKi/qI=", 0);
    // false leaves the long press unconsumed for other handlers.
    return false;
  }
}
