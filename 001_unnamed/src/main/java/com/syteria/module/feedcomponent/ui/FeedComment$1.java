package com.syteria.module.feedcomponent.ui;

import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo$CommentState;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

/**
 * Click handler for the "more comments" text. It toggles between folded and unfolded and reports
 * the action through the feed element listener.
 */
class FeedComment$1
  implements View.OnClickListener
{
  final FeedComment this$0;

  FeedComment$1(FeedComment comment)
  {
    this$0 = comment;
  }

  @Override
  public void onClick(View v)
  {
    // Clicks are ignored entirely in the card-apply preview.
    if (FeedEnv.isCardApplyPreviewAct())
      return;
    int id = v.getId();
    if (id == FeedResources.getViewId(2239))
    {
      if (this$0.mState == CellCommentInfo$CommentState.FOLDED)
      {
        this$0.mState = CellCommentInfo$CommentState.UNFOLD;
        // The last argument to the listener tells the action apart: 1 means unfold with comments
        // already loaded, 0 means unfold that needs loading, and 2 means fold.
        if (this$0.moreCommentLoaded)
        {
          this$0.onUpdate();
          this$0.onFeedElementClickListener.onClick(v, FeedElement.MORE_COMMENT, this$0.feedPosition, 1);
        }
        else
        {
          // The loading state is shown only when the comment-visible flag from setFeedData is
          // false.
          if (!FeedComment.access$000(this$0))
            this$0.startLoadingMore();
          this$0.onFeedElementClickListener.onClick(v, FeedElement.MORE_COMMENT, this$0.feedPosition, 0);
        }
        return;
      }
      this$0.mState = CellCommentInfo$CommentState.FOLDED;
      this$0.onFeedElementClickListener.onClick(v, FeedElement.MORE_COMMENT, this$0.feedPosition, 2);
      this$0.onUpdate();
    }
  }
}
