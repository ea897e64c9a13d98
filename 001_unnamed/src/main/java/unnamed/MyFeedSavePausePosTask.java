/*
 * Runnable that stores the feed list's first visible position in local config. It uses the key
 * that the clear-pause-position task removes, so the value stays until that task runs.
 */
package unnamed;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MyFeedSavePausePosTask implements Runnable {

   final QZoneMyFeedActivity activity;


   public MyFeedSavePausePosTask(QZoneMyFeedActivity activity) {
      this.activity = activity;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMiFeo7mVRIReopeQKGoceox7f2D5crZEe3UFkRG+yTkNCRHIZ9usbA0ez+/e70zpqBUFkRG+yTkNCizwg8Hbn2oyLxld+84fg+0vQKZTNp9No=");
      // Skips the save when the refresh list view is absent. The same accessor is used to read
      // the first visible position.
      if(QZoneMyFeedActivity.getFeedListView(this.activity) != null) {
         // Stores the index of the first row on screen, for example 12 when rows 12 onward are
         // visible. The list view is fetched a second time here, so it must not turn null between
         // the check and this read.
         LocalConfig.putDefaultInt("MyFeed_Pause_Pos", QZoneMyFeedActivity.getFeedListView(this.activity).getListView().getFirstVisiblePosition());
      }
   }
}
