/*
 * Click listener for a guide comment component that maps the clicked view's id to a handler
 * message. For one id the message depends on the feed's flags. The other id always sends 8193, and
 * any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.FeedDetailGuideComment;

import mqq.app.MobileQQ;

public class GuideCommentClickListener implements View.OnClickListener {
   final FeedDetailGuideComment comment;

   public GuideCommentClickListener(FeedDetailGuideComment comment) {
      this.comment = comment;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case 2131303620:
         // The red-pocket check comes first, so a feed flagged both ways sends only 8194. A feed
         // flagged neither way sends nothing.
         if(FeedDetailGuideComment.getFeedData(this.comment).isFeedCommentRedPocket()) {
            FeedDetailGuideComment.handlerOf(this.comment).sendEmptyMessage(8194);
         } else if(FeedDetailGuideComment.getFeedData(this.comment).isFeedCommentRapidCommentInBox()) {
            FeedDetailGuideComment.handlerOf(this.comment).sendEmptyMessage(8192);
            return;
         }
         break;
      case 2131303622:
         FeedDetailGuideComment.handlerOf(this.comment).sendEmptyMessage(8193);
      }

   }
}
