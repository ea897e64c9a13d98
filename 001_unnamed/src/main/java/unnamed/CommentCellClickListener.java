/*
 * Routes taps and long presses on cells of a comment's text to the comment's feed element
 * listener, tagging the view with the comment's position so the handler knows which comment they
 * came from. Taps are forwarded only for cells of type 3, as a nickname click carrying the cell's
 * uin. Long presses become a comment long-click text operation.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedComment;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CommentCellClickListener implements TextCellLayout.OnCellClickListener{

    final FeedComment comment;

    public CommentCellClickListener(FeedComment feedComment){
        comment = feedComment;
    }

    @Override
    public void onCellClick(TextCell cell, View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSempooj3RMpQtVDB4FfzVmb94kUa1gI578z1Dk5Dto6b+0QfWEC9ssxpQ+OrwXDkcQM1w7NlMriMHpcRZhznaXdw8=", 0);
        // A null cell, a missing listener, or any cell type other than 3 makes the tap do nothing.
        if(cell != null && comment.feedElementClickListener != null && cell.type == 3)
        {
            // The position travels on the view's tag because the second argument of onElementClick
            // already holds the uin.
            view.setTag(Integer.valueOf(comment.position));
            comment.feedElementClickListener.onElementClick(FeedElement.USER_NICKNAME, cell.getUin(), view);
        }
    }

    @Override
    public boolean onCellLongClick(View view, CellTextView.OnTextOperater operater)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSempooj3RMpQtVDB4FfzVmb94kUa1gI578z1Dk5Dto6b+0QfWEC9ssxpQsNrPtJ1cTd18LBmZljjmPGn9YF2bg3CgiHfdnBnT8GZ4rwPz+MVS9", 0);
        // Without a listener, returning false leaves the long press unconsumed.
        if(this.comment.feedElementClickListener == null)
        {
            return false;
        }
        this.comment.feedElementClickListener.onElementTextOperate(FeedElement.COMMENT_LONGCLICK, Integer.valueOf(this.comment.position), view, operater);
        // With a listener the long press is reported as consumed, whatever the listener does.
        return true;
    }
}
