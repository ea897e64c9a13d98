/*
 * Maps taps on user-name cells in a FeedRecommAction's text to FRIEND_NICKNAME element clicks;
 * taps on any other cell type produce nothing.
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

public class RecommActionNicknameListener implements TextCellLayout.OnCellClickListener {
   final FeedRecommAction action;

   public RecommActionNicknameListener(FeedRecommAction action) {
      this.action = action;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onCellClick(TextCell cell, View view) {
      // The null and instanceof checks filter out non-name cells; the tapped view is the source
      // and UserNameCell.getUin supplies the extra value, alongside the action's feed position.
      if(cell != null && this.action.elementClickListener != null && cell instanceof UserNameCell) {
         this.action.elementClickListener.onClick(view, FeedElement.FRIEND_NICKNAME, this.action.feedPosition, ((UserNameCell)cell).getUin());
      }

   }

   @Override
   public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
      // Reports false for every operation passed in.
      return false;
   }
}
