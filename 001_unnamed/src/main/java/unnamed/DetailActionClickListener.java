/*
 * Handles a click on an action in the detail activity. The click is always recorded. When the
 * title view exists and its text equals a string resource, the handler clears the comment input,
 * resets the input state, marks the feed as not the user's own and refreshes the feed view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class DetailActionClickListener implements View.OnClickListener {
   final QzoneDetailActivity activity;

   public DetailActionClickListener(QzoneDetailActivity paramQzoneDetailActivity) {
      this.activity = paramQzoneDetailActivity;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void onClick(View paramView) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglzKuXWNo8LQsAyl+cxoI2THpnBhRd+DPACL5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu");
      // Recording happens before any check, so the click is collected even when the title does not
      // match.
      RDMEtraMsgCollector.getInstance().collectClick(this.activity.logTag, paramView);

      try {
         if(QzoneDetailActivity.getTitleView(this.activity) != null) {
            String confirmText = this.activity.getResources().getString(2131366822);
            // Only act while the title shows this resource text
            if(QzoneDetailActivity.getTitleTextView(this.activity).getText().toString().equals(confirmText)) {
               QzoneDetailActivity.clearCommentInput(this.activity);
               QzoneDetailActivity.resetInputState(this.activity);
               // The own-feed flag is cleared before the refresh so the refresh runs with the flag
               // already false.
               this.activity.setOwnFeed(false);
               QzoneDetailActivity.refreshFeedView(this.activity);
            }
         }
      } catch (Exception e) {
         // Any exception is printed and swallowed, so a sequence that fails midway can leave only
         // some of these steps applied.
         e.printStackTrace();
      }

   }
}
