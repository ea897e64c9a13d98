/*
 * Handles taps on cells of the recommended follow users text by reporting the tapped user, with
 * the feed position, to the feed element listener; long presses are never handled.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedActionFollow;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FollowCellClickListener implements TextCellLayout.OnCellClickListener{

    final FeedActionFollow follow;

    public FollowCellClickListener(FeedActionFollow feedActionFollow)
    {
        follow = feedActionFollow;
    }

    @Override
    public void onCellClick(TextCell cell, View empty)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5XaKoutNrdKPBkPbtKXWuGQiy3uTlWfyirE+NqiJUPNxwmt7W7Wam520tcIVj3rpeBViAqNZJzxfWlR1uSzgPu", 0);
        // Only type 3 cells are reported. Once a listener is set, the cell is read without a null
        // check, so the caller must pass a non-null cell.
        if(follow.feedElementClickListener != null && cell.type == 3)
        {
            // The uin goes on the view's tag because the listener's second argument already holds
            // the feed position.
            empty.setTag(cell.getUin());
            follow.feedElementClickListener.onElementClick(FeedElement.RECOMM_FOLLOW_USERS, Integer.valueOf(follow.feedPosition), empty);
        }
    }

    @Override
    public boolean onCellLongClick(View view, CellTextView.OnTextOperater operater)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5XaKoutNrdKPBkPbtKXWuGQiy3uTlWfyirE+NqiJUPNxwmt7W7Wam5Yw27VXg9URcCpEjnHhQ6BvfilVBY9PdRgZBYLhpo7EcuwhqtYI6VRw==", 0);
        // Returning false always leaves the long press unconsumed.
        return false;
    }
}
