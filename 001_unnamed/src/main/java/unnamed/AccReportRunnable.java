/*
 * Reports one statistic taken from an intent's extras through AccManager. The report goes out only
 * when the intent's timestamp is newer than the one last saved under hbreport, and that saved
 * value is then moved forward.
 */
package unnamed;

import android.content.Intent;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.base.AbstractBaseService;
import com.syteria.statistic.AccManager;

import mqq.app.MobileQQ;

public class AccReportRunnable
  implements Runnable
{
  final AbstractBaseService service;
  final Intent intent;

  public AccReportRunnable(AbstractBaseService service, Intent intent)
  {
    this.service = service;
    this.intent = intent;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    long l = this.intent.getLongExtra("timestamp", 0L);
    // A missing timestamp reads as 0, which does not pass while nothing is stored yet.
    if (l > LocalConfig.getLong("hbreport", 0L))
    {
      AccManager.report(this.intent.getStringExtra("cmd"), this.intent.getIntExtra("resultCode", 0), this.intent.getStringExtra("detail"), this.intent.getIntExtra("frequency", 1));
      LocalConfig.putDefaultLong("hbreport", l);
    }
  }
}
