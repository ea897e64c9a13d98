/*
 * Routes clicks on a FeedRecommAction and its child views to element-click events by comparing the
 * clicked view's id with the action's own id and with ids resolved through FeedResources. Every
 * forwarded event uses the action as source, its feed position, and the current button state as
 * extra data.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedRecommAction;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class RecommActionClickListener implements View.OnClickListener {
   final FeedRecommAction action;

   public RecommActionClickListener(FeedRecommAction action) {
      this.action = action;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onClick(View view) {
      int viewId = view.getId();
      // A click on the action root itself counts as a NOTHING event.
      if(viewId == this.action.getId()) {
         if(this.action.elementClickListener != null) {
            this.action.elementClickListener.onClick(this.action, FeedElement.NOTHING, this.action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(this.action)));
         }
      } else {
         // Child ids are resolved on each click and tested in this order: action button, then the
         // two ids that map to NOTHING, then the two bottom-bar ids.
         int actionButtonId = FeedResources.getViewId(2216);
         FeedElement element;
         if(viewId == actionButtonId) {
            if(this.action.elementClickListener != null) {
               element = FeedElement.ACTION_BUTTON;
               this.action.elementClickListener.onClick(this.action, element, this.action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(this.action)));
            }
         } else if(viewId != FeedResources.getViewId(2214) && viewId != FeedResources.getViewId(2420)) {
            if(viewId == FeedResources.getViewId(2425) || viewId == FeedResources.getViewId(2426)) {
               if(this.action.elementClickListener != null) {
                  element = FeedElement.BOTTOM_BAR;
                  this.action.elementClickListener.onClick(this.action, element, this.action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(this.action)));
               }
            } else {
               // An unmatched id is only logged at debug level and sends no event, even when a
               // listener is set.
               FLog.logLocal("FeedRecommAction", FLog.LEVEL_DEBUG, "recommActionOnClickListener mismatch viewID");
            }
         } else if(this.action.elementClickListener != null) {
            element = FeedElement.NOTHING;
            this.action.elementClickListener.onClick(this.action, element, this.action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(this.action)));
         }

      }
   }
}
