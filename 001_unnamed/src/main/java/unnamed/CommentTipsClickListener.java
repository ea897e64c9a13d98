/*
 * Turns a click on a comment tips component into a handler message chosen by the component's
 * current state. State 2 sends 2, state 5 sends -10000, and any other state sends nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.FeedDetailCommentTips;

import mqq.app.MobileQQ;

public class CommentTipsClickListener implements View.OnClickListener {
   final FeedDetailCommentTips tips;

   public CommentTipsClickListener(FeedDetailCommentTips tips) {
      this.tips = tips;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void onClick(View view) {
      // The state is read again for the second test rather than cached.
      if(FeedDetailCommentTips.stateOf(this.tips) == 2) {
         FeedDetailCommentTips.handlerOf(this.tips).sendEmptyMessage(2);
      } else if(FeedDetailCommentTips.stateOf(this.tips) == 5) {
         FeedDetailCommentTips.handlerOf(this.tips).sendEmptyMessage(-10000);
      }

   }
}
