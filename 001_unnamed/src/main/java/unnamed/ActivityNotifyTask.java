/*
 * Runnable that hands one notification event (its sender, integer type and argument array) to the
 * host activity's static dispatchUpdate method after logging through CrowdLogCat. It keeps no
 * state beyond these fields, so each run repeats the same dispatch.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ActivityNotifyTask implements Runnable {
   final QZoneSharePhotoManagementtActivity activity;
   final Object notifier;
   final int eventType;
   final Object[] params;

   public ActivityNotifyTask(QZoneSharePhotoManagementtActivity activity, Object notifier, int eventType, Object[] params) {
      this.activity = activity;
      this.notifier = notifier;
      this.eventType = eventType;
      this.params = params;
   }

   @Override
   public void run() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fxbscjqBKIgwACHU0SAVvpTwSaWAYDrZzUcgmo/iGPp8GRwmSI8/BFw==", 1);

      try {
         QZoneSharePhotoManagementtActivity.dispatchUpdate(this.activity, this.notifier, this.eventType, this.params);
      } catch (Exception e) {
         // Only the exception message goes to the log, not the stack trace. An Exception thrown by
         // the dispatch ends run() here instead of leaving it.
         QZLog.e("QZLog", QZoneSharePhotoManagementtActivity.getLogTag(this.activity) + " onNotify() Exception" + e.getMessage());
      }

   }
}
