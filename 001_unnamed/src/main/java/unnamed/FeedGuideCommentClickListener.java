/*
 * Routes clicks on the guide-comment view by view id into handler messages. One id always sends
 * 8193. A second id sends 8194 for a red-pocket feed, or else 8192 for a rapid-comment-in-box
 * feed, and nothing when neither flag holds.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.FeedDetailGuideComment;

import mqq.app.MobileQQ;

public class FeedGuideCommentClickListener implements View.OnClickListener
{
    final FeedDetailGuideComment comment;

    public FeedGuideCommentClickListener(FeedDetailGuideComment comment) {
        this.comment = comment;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clicks on any id other than the two cases below are ignored.
            default:
                return;
            case 2131369991:
                FeedDetailGuideComment.handlerOf(comment).sendEmptyMessage(8193);
                return;
            // This case falls out of the switch into the checks below; the red-pocket check runs
            // first, so it wins when both flags are set.
            case 2131369989:
        }
        if (FeedDetailGuideComment.getFeedData(comment).isFeedCommentRedPocket()) {
            FeedDetailGuideComment.handlerOf(comment).sendEmptyMessage(8194);
            return;
        }
        if (FeedDetailGuideComment.getFeedData(comment).isFeedCommentRapidCommentInBox()) {
            FeedDetailGuideComment.handlerOf(comment).sendEmptyMessage(8192);
            return;
        }

    }
}
