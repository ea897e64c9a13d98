/*
 * Turns a click on the comment tips into an empty message for the tips' handler, with a message
 * code that depends on the tips' current state.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailCommentTips;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailCommentTipsClickListener
  implements View.OnClickListener
{
  final FeedDetailCommentTips tips;

  public FeedDetailCommentTipsClickListener(FeedDetailCommentTips tips)
  {
    this.tips = tips;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bG+zKdy9Kz19kDr4BXeHoRUJdSe/wKwJTG1KEIA3HY7WSbj01xRxhBuF+sPttJ5RS+ogMXKI4rdFAKkSOceFDoGnivA/P4xVL0=", 0);
    // State 2 sends code 2 and state 5 sends code -10000; in any other state the click is only
    // logged.
    if (FeedDetailCommentTips.stateOf(this.tips) == 2)
    {
      FeedDetailCommentTips.handlerOf(this.tips).sendEmptyMessage(2);
      return;
    }
    if (FeedDetailCommentTips.stateOf(this.tips) == 5)
    {
      FeedDetailCommentTips.handlerOf(this.tips).sendEmptyMessage(-10000);
      return;
    }
  }
}
