/*
 * Sends a long press on a comment picture to the comment's element click listener as
 * COMMENT_PIC_LONG_CLICK. It passes the comment's content view instead of the pressed item, and
 * position and id are unused.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailComment;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class CommentPicLongClickListener implements AdapterView.OnItemLongClickListener
{

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Both the picture adapter and the listener must exist; if either is null, nothing is
        // sent.
        if (FeedDetailComment.getPictureAdapter(comment) != null && FeedDetailComment.getElementClickListener(comment) != null)
        {
            FeedDetailComment.getElementClickListener(comment).onClick(FeedDetailComment.getCommentContentView(comment), FeedElement.COMMENT_PIC_LONG_CLICK, 0, null);
        }
        return true;
    }

    final FeedDetailComment comment;

    public CommentPicLongClickListener(FeedDetailComment comment)
    {
        this.comment = comment;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }
}
