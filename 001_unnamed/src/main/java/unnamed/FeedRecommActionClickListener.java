/*
 * Dispatches clicks on the recommend action and its child views by view id. Each recognised id
 * becomes an element event for the action's listener, carrying the feed position and the current
 * button state, while unknown ids are only logged.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommAction;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedRecommActionClickListener implements View.OnClickListener {
    final FeedRecommAction action;

    public FeedRecommActionClickListener(FeedRecommAction action) {
        this.action = action;
        // class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids are compared in a fixed order, so when two ids are equal the first matching branch
        // wins.
        int viewId = view.getId();
        // A click on the action view itself reports NOTHING.
        if (viewId == action.getId()) {
            if (action.elementClickListener != null) {
                action.elementClickListener.onClick(action, FeedElement.NOTHING, action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(action)));
            }
        } else if (viewId == FeedResources.getViewId(2216)) {
            if (action.elementClickListener != null) {
                action.elementClickListener.onClick(action, FeedElement.ACTION_BUTTON, action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(action)));
            }
        } else if ((viewId != FeedResources.getViewId(2214)) && (viewId != FeedResources.getViewId(2420))) {
            // Ids for keys 2425 and 2426 report BOTTOM_BAR; any other id reaches the log line.
            if ((viewId != FeedResources.getViewId(2425)) && (viewId != FeedResources.getViewId(2426))) {
                // Unmatched ids are logged at info level and raise no event, even when a listener
                // is set.
                FLog.log("FeedRecommAction", FLog.LEVEL_INFO, "recommActionOnClickListener mismatch viewID");
            } else if (action.elementClickListener != null) {
                action.elementClickListener.onClick(action, FeedElement.BOTTOM_BAR, action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(action)));
            }
        } else if (action.elementClickListener != null) {
            action.elementClickListener.onClick(action, FeedElement.NOTHING, action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(action)));
        }
    }
}
