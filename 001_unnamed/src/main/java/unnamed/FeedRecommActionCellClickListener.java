/*
 * Reports a click on any text cell of the recommend action as a BOTTOM_BAR event. The event
 * carries the action's current button state, and the cell that was clicked plays no part in the
 * result.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommAction;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommActionCellClickListener implements TextCellLayout.OnCellClickListener {
    /**
     * Action whose listener, position and button state are read on each click.
     */
    final FeedRecommAction action;

    public FeedRecommActionCellClickListener(FeedRecommAction action) {
        this.action = action;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCellClick(TextCell cell, View view) {
        // Without a listener the click is dropped.
        if (action.elementClickListener != null) {
            // The action itself, not the clicked view, is the source; the state is boxed to fit
            // the listener's Object data slot.
            action.elementClickListener.onClick(action, FeedElement.BOTTOM_BAR, action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(action)));
        }
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
        return false;
    }
}
