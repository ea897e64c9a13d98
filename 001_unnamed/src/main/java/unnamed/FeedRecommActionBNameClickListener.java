/*
 * Turns a click on a user-name cell in the action view's text into a FRIEND_NICKNAME event. The
 * event carries the user's uin and the feed position. Clicks on other cell types, or when there is
 * no listener, produce nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommActionB;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommActionBNameClickListener implements TextCellLayout.OnCellClickListener {

    /**
     * Source of the element click listener and the feed position.
     */
    final FeedRecommActionB actionB;

    public FeedRecommActionBNameClickListener(FeedRecommActionB actionB) {
        this.actionB = actionB;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCellClick(TextCell cell, View view) {
        // A null cell or a missing listener ends the call silently.
        if (cell != null) {
            if (actionB.elementClickListener != null) {
                // Only user-name cells have a uin to report, so any other cell type is ignored.
                if (!(cell instanceof UserNameCell)) {
                    return;
                }

                // The clicked view, not the action view, is passed as the event source.
                actionB.elementClickListener.onClick(view, FeedElement.FRIEND_NICKNAME, actionB.feedPosition, ((UserNameCell) cell).getUin());
            }
        }
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
        // Returns false for every text operation.
        return false;
    }
}
