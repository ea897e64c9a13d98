/*
 * Runs the held QzoneQuoteQunPicTask when executed and adds no work of its own. It behaves exactly
 * like QuoteQunPicTaskLauncher.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QzoneQuoteQunPicTask;

import mqq.app.MobileQQ;

public class QuoteQunPicTaskStarter
  implements Runnable
{
  final QzoneQuoteQunPicTask quoteQunPicTask;

  public QuoteQunPicTaskStarter(QzoneQuoteQunPicTask quoteQunPicTask)
  {
    this.quoteQunPicTask = quoteQunPicTask;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    this.quoteQunPicTask.run();
  }
}
