/*
 * Turns taps on user-name cells in a FeedRecommActionB text layout into FRIEND_NICKNAME element
 * clicks carrying that user's uin; taps on other kinds of cell are ignored.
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

public class RecommActionBNicknameListener implements TextCellLayout.OnCellClickListener {
   final FeedRecommActionB action;

   public RecommActionBNicknameListener(FeedRecommActionB action) {
      this.action = action;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onCellClick(TextCell cell, View view) {
      // Only UserNameCell taps go through, and only with an element listener set; the tapped view,
      // not the action, is the click source, with the action's feed position and the cell's uin as
      // extra data.
      if(cell != null && this.action.elementClickListener != null && cell instanceof UserNameCell) {
         this.action.elementClickListener.onClick(view, FeedElement.FRIEND_NICKNAME, this.action.feedPosition, ((UserNameCell)cell).getUin());
      }

   }

   @Override
   public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
      return false;
   }
}
