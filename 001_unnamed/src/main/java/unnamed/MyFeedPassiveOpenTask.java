/*
 * Runnable that loads the feed service's cache, then picks a path from settings stored for the
 * logged-in account. It either schedules a passive refresh or only reports feed time. A refresh
 * posts two tasks, each wrapping its own refresh task: an alert task to a named background handler
 * thread, and a header-refresh task to the activity's handler.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class MyFeedPassiveOpenTask implements Runnable {

   final QZoneMyFeedActivity parent;


   public MyFeedPassiveOpenTask(QZoneMyFeedActivity parent) {
      this.parent = parent;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMi4/3tKsLLt+gx5klIu4eq2v+P801jdOlhoNL1EpcZiAALh3jfmXjzS5aa/a+htcTSoNL1EpcZiACuG2li6ATgEy1zzLcDkG1jwcuWvDZNygcuwhqtYI6VRw==");
      // The cache is loaded first, so the hasFeeds check below can see cached feeds.
      QZoneMyFeedActivity.getFeedService(this.parent).loadCache();
      if(LocalMultiProcConfig.getInt("qzone_preget_passive_open", 0, LoginData.getInstance().getUin()) == 1) {
         String undealTime = LocalMultiProcConfig.getString("qzone_passive_undealtime", "", LoginData.getInstance().getUin());
         // An unset undealt time defaults to an empty string, and an empty string is not reported.
         if(!TextUtils.isEmpty(undealTime)) {
            QZoneWriteOperationService.getInstance().reportPassiveUndealTime(undealTime);
         }

         // Refresh needs the need-refresh setting to differ from 1, which is its default when
         // unset, and at least one feed. Otherwise feed time is reported with 0.
         if(LocalMultiProcConfig.getInt("qzone_passive_need_refresh", 1, LoginData.getInstance().getUin()) != 1 && QZoneMyFeedActivity.getFeedService(this.parent).hasFeeds()) {
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new MyFeedPassiveAlertTask(new MyFeedPassiveRefreshTask(this.parent)));
            this.parent.getHandler().post(new MyFeedHeaderRefreshTask(new MyFeedPassiveRefreshTask(this.parent)));
         } else {
            QZoneMyFeedActivity.reportFeedTime(this.parent, 0L);
         }
      } else {
         // Taken whenever the preget setting is anything other than 1, including its unset default
         // of 0.
         QZoneMyFeedActivity.reportFeedTimeAgain(this.parent, 0L);
      }

   }
}
