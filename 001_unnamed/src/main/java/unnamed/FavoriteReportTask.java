/*
 * Sends one favorite-action statistic, choosing among four report calls from the two flags. It
 * swallows every exception and error, so a reporting failure cannot reach the running thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;

import cooperation.qqfav.QfavReport;

import mqq.app.MobileQQ;

public class FavoriteReportTask
  implements Runnable
{
  final QzoneFavoriteService service;
  final boolean favorited;
  final boolean typedReport;

  public FavoriteReportTask(QzoneFavoriteService service, boolean favorited, boolean typedReport)
  {
    this.service = service;
    this.favorited = favorited;
    this.typedReport = typedReport;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    try
    {
      // Example mapping: favorited true with typedReport false calls report with 2, and favorited
      // false with typedReport true calls reportWithType with 43 and 9.
      if (this.favorited)
      {
        if (this.typedReport)
          QfavReport.reportWithType(null, 41, 9);
        else
          QfavReport.report(null, 2);
      }
      else if (this.typedReport)
        QfavReport.reportWithType(null, 43, 9);
      else
        QfavReport.report(null, 1);
    }
    catch (Exception localException)
    {
    }
    catch (Error localError)
    {
    }
  }
}
