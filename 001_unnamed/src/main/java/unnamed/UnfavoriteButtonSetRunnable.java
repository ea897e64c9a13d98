/*
 * UI-thread task queued by FavoriteCheckListener when the feed is not a favorite. It relabels the
 * open action sheet's favorite button and tags it with action code 17.
 */
package unnamed;

import android.widget.Button;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class UnfavoriteButtonSetRunnable implements Runnable {
  final FavoriteCheckListener parent;
  
  
  @Override
  public void run() {
    // Skips the update if the sheet has been closed or cleared before the task runs.
    if (parent.activity.actionSheetDialog != null && parent.activity.actionSheetDialog.isShowing()) {
      Button favBtn = parent.activity.actionSheetDialog.getButton(2);
      if (favBtn != null) {
        favBtn.setText(2131564558);
        // FeedItemClickListener maps tag 17 to operateFavorite with 3585, the counterpart of the
        // 34 set by FavoriteButtonSetRunnable.
        favBtn.setTag(2131362300, Integer.valueOf(17));
      }
    }
  }
  
  UnfavoriteButtonSetRunnable(FavoriteCheckListener parent) {
    this.parent = parent;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
