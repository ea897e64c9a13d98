/*
 * Runnable that asks the shared feed alert service to refresh its alerts.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MyFeedUnreadAlertTask implements Runnable {

   final QZoneMyFeedActivity activity;


   public MyFeedUnreadAlertTask(QZoneMyFeedActivity activity) {
      this.activity = activity;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMiBdOlGs6Fxr6mcMyq4Ey8w26+OKjjsdjQ9GXTKciwC3Wo2ESbjALkbedVDqVSX8KOXVQkyLNxo/uAh1jE4T9P6OdVDqVSX8KOtUwWgMUF8NjzfPdGGN0yVcHLlrw2TcoHLsIarWCOlUc=");
      // Every run sends the same fixed arguments, so each post of this task repeats an identical
      // refresh request.
      QZoneFeedAlertService.getInstance().refreshAlert(1, true, true);
   }
}
