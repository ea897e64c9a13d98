/*
 * UI-thread task queued by FavoriteCheckListener when the feed is already a favorite. It relabels
 * the favorite button of the activity's open action sheet and retags that button with action code
 * 34.
 */
package unnamed;

import android.widget.Button;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class FavoriteButtonSetRunnable implements Runnable {
  final FavoriteCheckListener parent;
  
  
  @Override
  public void run() {
    // Does nothing if the sheet is missing or hidden, since the task may run after the sheet was
    // closed.
    if (parent.activity.actionSheetDialog != null && parent.activity.actionSheetDialog.isShowing()) {
      Button favBtn = parent.activity.actionSheetDialog.getButton(2);
      if (favBtn != null) {
        favBtn.setText(2131564562);
        // FeedItemClickListener reads this tag as its action type, so the next tap on this button
        // takes its 34 branch.
        favBtn.setTag(2131362300, Integer.valueOf(34));
      }
    }
  }
  
  FavoriteButtonSetRunnable(FavoriteCheckListener parent) {
    this.parent = parent;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
