/*
 * Forwards any cell tap in a FeedRecommAction's bottom bar as a BOTTOM_BAR element click, tagged
 * with the action's current button state.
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

public class RecommActionBottomBarListener implements TextCellLayout.OnCellClickListener {
   final FeedRecommAction action;

   public RecommActionBottomBarListener(FeedRecommAction action) {
      this.action = action;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onCellClick(TextCell cell, View view) {
      // The cell and view arguments are ignored: every tap, whatever cell was hit, sends the same
      // event, with the action itself as source and getButtonState boxed as the extra value.
      if(this.action.elementClickListener != null) {
         this.action.elementClickListener.onClick(this.action, FeedElement.BOTTOM_BAR, this.action.feedPosition, Integer.valueOf(FeedRecommAction.getButtonState(this.action)));
      }

   }

   @Override
   public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
      return false;
   }
}
