/*
 * Turns a click on the comment tips view into a handler message chosen by the view's current
 * state.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.FeedDetailCommentTips;

import mqq.app.MobileQQ;

public class FeedCommentTipsClickListener implements View.OnClickListener {
  final FeedDetailCommentTips tips;

  public FeedCommentTipsClickListener(FeedDetailCommentTips tips) {
    this.tips = tips;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view) {
    // State 2 sends message 2 and state 5 sends message -10000. Every other state ignores the
    // click.
    if (tips.getState() == 2) {
      FeedDetailCommentTips.handlerOf(tips).sendEmptyMessage(2);
    } else if (tips.getState() == 5) {
      FeedDetailCommentTips.handlerOf(tips).sendEmptyMessage(-10000);
    }
  }
}
