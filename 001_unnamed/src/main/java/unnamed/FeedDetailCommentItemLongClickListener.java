/*
 * Handles long presses on items of a comment's picture list. When the comment has picture data, it
 * reports COMMENT_PIC_LONG_CLICK with the comment's view and ignores which item was pressed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailComment;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailCommentItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final FeedDetailComment comment;

  public FeedDetailCommentItemLongClickListener(FeedDetailComment comment)
  {
    this.comment = comment;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (FeedDetailComment.getPictureData(this.comment) != null) {
      FeedDetailComment.getElementClickListener(this.comment).onElementClick(FeedDetailComment.getCommentView(this.comment), FeedElement.COMMENT_PIC_LONG_CLICK, 0, null);
    }
    // Always returns true, so the AdapterView treats the press as handled even when nothing was
    // reported.
    return true;
  }
}
