/*
 * Reports a statistics event carried in an Intent through AccManager, at most once per timestamp.
 * The report runs only if the intent's timestamp is newer than the one stored under "hbreport" in
 * LocalConfig, and that stored value is then advanced.
 */
package unnamed;

import android.content.Intent;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.base.AbstractBaseService;
import com.syteria.statistic.AccManager;

import mqq.app.MobileQQ;

public class HbReportTask implements Runnable {
   final AbstractBaseService service;
   final Intent intent;

   public HbReportTask(AbstractBaseService service, Intent intent) {
      this.service = service;
      this.intent = intent;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      long timestamp = this.intent.getLongExtra("timestamp", 0L);
      // With nothing stored the default is 0, so an intent without a timestamp (read as 0) is
      // skipped. For example, stored 100 and incoming 150 reports and stores 150; a repeat of 150
      // is dropped.
      if (timestamp > LocalConfig.getLong("hbreport", 0L)) {
         String cmd = this.intent.getStringExtra("cmd");
         int resultCode = this.intent.getIntExtra("resultCode", 0);
         String detail = this.intent.getStringExtra("detail");
         // frequency defaults to 1 when the extra is missing.
         int frequency = this.intent.getIntExtra("frequency", 1);
         AccManager.report(cmd, resultCode, detail, frequency);
         // The timestamp is stored after the report call, so if report throws, it is not advanced
         // and a later intent with the same stamp is still reported.
         LocalConfig.putDefaultLong("hbreport", timestamp);
      }

   }
}
