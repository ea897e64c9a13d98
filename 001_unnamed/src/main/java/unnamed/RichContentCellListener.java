/*
 * Handles cells of rich text in the detail adapter. Every long press is forwarded as
 * RICH_TEXT_LONG_CLICKED and consumed. A user-name click reports FRIEND_NICKNAME with the uin as a
 * Long, and a URL click reports URL with a ClickedLink built from the cell's url and post. Other
 * cells are ignored, and any exception raised while handling a click is swallowed.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RichContentCellListener implements TextCellLayout.OnCellClickListener {
    final FeedDetailRichContentAdapter adapter;

    public RichContentCellListener(FeedDetailRichContentAdapter feedDetailRichContentAdapter) {
        this.adapter=feedDetailRichContentAdapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater onTextOperater) {
        FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onLongClick(FeedElement.RICH_TEXT_LONG_CLICKED, null, view, onTextOperater);
        // Returning true marks the operation as handled, unlike the comment cell listener, which
        // returns false.
        return true;
    }

    @Override
    public void onCellClick(TextCell textCell, View view) {
        if (textCell != null) {
            try {
                if (textCell instanceof UserNameCell) {
                    // A null uin throws when it is unboxed; the catch below drops that exception.
                    FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.FRIEND_NICKNAME, 0, Long.valueOf(((UserNameCell) textCell).getUin().longValue()));
                } else if (textCell instanceof UrlCell) {
                    FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.URL, 0, new ClickedLink(((UrlCell) textCell).getUrl(), ((UrlCell) textCell).post, 0));
                }
            } catch (Exception e) {
            }
        }
    }
}
