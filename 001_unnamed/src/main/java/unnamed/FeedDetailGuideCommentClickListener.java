package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailGuideComment;

/**
 * The "write a comment" guide under a feed's detail (its text and its add-picture button): the
 * detail screen is told to open the comment box (TYPE_GUIDE_COMMENT).
 */
public class FeedDetailGuideCommentClickListener implements View.OnClickListener {

    final FeedDetailGuideComment guide;

    public FeedDetailGuideCommentClickListener(FeedDetailGuideComment guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        if (FeedDetailGuideComment.handlerOf(this.guide) != null) {
            FeedDetailGuideComment.handlerOf(this.guide).sendEmptyMessage(FeedDetailGuideComment.TYPE_GUIDE_COMMENT);
        }
    }
}
