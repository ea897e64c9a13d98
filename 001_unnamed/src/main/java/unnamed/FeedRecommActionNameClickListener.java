/*
 * Turns a click on a user-name cell in the recommend action's text into a FRIEND_NICKNAME event.
 * The event carries that user's uin and the action's feed position. Any other cell type, a null
 * cell or a missing listener leads to no event.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommAction;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommActionNameClickListener implements TextCellLayout.OnCellClickListener {
    /**
     * Source of the element click listener and the feed position.
     */
    final FeedRecommAction action;

    public FeedRecommActionNameClickListener(FeedRecommAction action) {
        this.action = action;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCellClick(TextCell cell, View view) {
        // Both checks must pass before the cell's type is even examined.
        if (cell != null) {
            if (action.elementClickListener != null) {
                // Only user-name cells can yield a uin, so any other cell is ignored.
                if (!(cell instanceof UserNameCell)) {
                    return;
                }

                action.elementClickListener.onClick(view, FeedElement.FRIEND_NICKNAME, action.feedPosition, ((UserNameCell) cell).getUin());
            }
        }
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
        // Returns false for every text operation.
        return false;
    }
}
