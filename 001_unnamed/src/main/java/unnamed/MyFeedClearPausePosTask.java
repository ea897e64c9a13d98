/*
 * Runnable that deletes the feed list's saved pause position from local config, undoing what the
 * save-pause-position task stores.
 */
package unnamed;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MyFeedClearPausePosTask implements Runnable {

   final QZoneMyFeedActivity activity;


   public MyFeedClearPausePosTask(QZoneMyFeedActivity activity) {
      this.activity = activity;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMiAe1RM3OWr3hZpxxnBp2jms43Y2WuZfOJXNp5igomjF14kGlYUvZ/zm2sGyUDXY8+XNp5igomjF3wNBHI/eXrvDOiK4Ptt9Nrg3eTIPj2nCM=");
      // This key must match the one the save task writes, or the old position would stay in
      // config.
      LocalConfig.remove("MyFeed_Pause_Pos");
   }
}
