/*
 * Turns taps on text cells of a relation feed item into element clicks on that item's element
 * click listener. The cell's type picks the FeedElement and the payload. The item's position is
 * read from the item view at dispatch time, so each event carries the current position.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRelationCellClickListener implements TextCellLayout.OnCellClickListener {
    final FeedRelationListItemView itemView;

    public FeedRelationCellClickListener(FeedRelationListItemView itemView) {
        this.itemView = itemView;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCellClick(TextCell cell, View view) {
        // Nothing is dispatched for a null cell or while the item has no element click listener.
        if (cell == null || FeedRelationListItemView.getElementClickListener(this.itemView) == null) {
            return;
        }
        // Type 3 sends the cell's uin as payload, types 5 and 18 send null, and any other type is
        // ignored.
        if (cell.type == 3) {
            FeedRelationListItemView.getElementClickListener(this.itemView).onClick(view, FeedElement.USER_NICKNAME, FeedRelationListItemView.getPosition(this.itemView), cell.getUin());
        } else if (cell.type == 4) {
            // A non-empty post is stored on the view's tag as bytes in the platform default
            // charset before dispatch; an empty or null post leaves the tag as it was.
            if (!TextUtils.isEmpty(cell.getPost())) {
                view.setTag(cell.getPost().getBytes());
            }
            FeedRelationListItemView.getElementClickListener(this.itemView).onClick(view, FeedElement.URL, FeedRelationListItemView.getPosition(this.itemView), new ClickedLink(cell.getUrl(), cell.getPost(), FeedRelationListItemView.getPosition(this.itemView)));
        } else if (cell.type == 5) {
            FeedRelationListItemView.getElementClickListener(this.itemView).onClick(view, FeedElement.FEED_SIGN_GOTO_DETAIL, FeedRelationListItemView.getPosition(this.itemView), null);
        } else if (cell.type == 18) {
            FeedRelationListItemView.getElementClickListener(this.itemView).onClick(view, FeedElement.SIGN_PACK_OR_UNPACK, FeedRelationListItemView.getPosition(this.itemView), null);
        }
    }

    /**
     * Always returns false, because no text operation is handled here.
     */
    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater op) {
        return false;
    }

}
