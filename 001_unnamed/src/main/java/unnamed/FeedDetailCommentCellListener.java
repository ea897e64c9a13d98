/*
 * Routes clicks on text cells inside a comment to the comment's element click listener. A
 * user-name cell reports FRIEND_NICKNAME with the user's uin. A URL cell goes to the comment's
 * onUrlClick. A cell of type 8 is decoded from the clicked view's id into a reply position and
 * reported as REPLY_BUTTON. Any exception raised while handling a click is swallowed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailComment;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailCommentCellListener implements TextCellLayout.OnCellClickListener {
    final FeedDetailComment comment;

    public FeedDetailCommentCellListener(FeedDetailComment comment) {
        this.comment=comment;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
        // Returning false leaves long-press and other cell operations unconsumed.
        return false;
    }

    @Override
    public void onCellClick(TextCell textCell, View view) {
        if (textCell != null) {
            // An exception, for example a null view reaching getId, is caught and dropped, so a
            // failed click never propagates to the caller.
            try {
                if (textCell instanceof UserNameCell) {
                    FeedDetailComment.getElementClickListener(comment).onElementClick(null, FeedElement.FRIEND_NICKNAME, 0, ((UserNameCell) textCell).getUin());
                } else if (textCell instanceof UrlCell) {
                    comment.onUrlClick(((UrlCell) textCell).getUrl(), textCell.text, ((UrlCell) textCell).post);
                } else if (textCell.getType() == 8) {
                    int id = view.getId();
                    int commentIndex = FeedDetailComment.getCommentIndex(this.comment);
                    // view ids are (comment index + 1) * 10000 + reply position + 1
                    int clickedIndex = (id / 10000) - 1;
                    // For commentIndex 2 and id 30005, clickedIndex is 30005 / 10000 - 1 = 2 and
                    // replyPos is 30005 - 30000 - 1 = 4. Id 20005 gives clickedIndex 1 and is
                    // ignored.
                    int replyPos = (id - ((commentIndex + 1) * 10000)) - 1;
                    // The id must belong to this comment, and replyPos must be at least zero,
                    // which rejects an id of exactly (commentIndex + 1) * 10000.
                    if (clickedIndex == commentIndex && replyPos >= 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", commentIndex);
                        bundle.putInt("delete_enable", 1);
                        bundle.putInt("reply_pos", replyPos);
                        FeedDetailComment.getElementClickListener(comment).onElementClick(view, FeedElement.REPLY_BUTTON, 0, bundle);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
