/*
 * Runnable that applies one favorite result to the activity of the owning status listener. It
 * enables or disables sharing to match the captured flag, then sets the activity's
 * scroll-to-praise flag.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class FavoriteStatusUpdateTask implements Runnable {
   /**
    * The flag is final and captured at construction, so each task applies one fixed value and a
    * new status needs a new task.
    */
   final boolean favorite;
   final FavoriteStatusListener2 owner;

   FavoriteStatusUpdateTask(FavoriteStatusListener2 owner, boolean favorite) {
      this.owner = owner;
      this.favorite = favorite;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMTEN8z4GFLs7nNNGOWII3p57Vdsb7+6LzK/Yy/3+AQ2qRuVzdyviMiZASQ24HbNzzku4LOtf71JSi4/KBpfAgpCYlW10BC/wxXrZ5tFDNqsXM7+WybcbA+yOqhCa7edXx/9ETe3c8ug=");
      // The favorite flag drives share enablement; the praise scroll flag is then set.
      this.owner.activity.setShareEnabled(this.favorite);
      // This flag is set to true whatever the favorite value.
      QzoneDetailActivity.setScrollToPraiseFlag(this.owner.activity, true);
   }
}
