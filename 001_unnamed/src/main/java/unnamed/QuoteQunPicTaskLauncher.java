/*
 * Lets a QzoneQuoteQunPicTask be posted or scheduled wherever a Runnable is accepted. Its run does
 * nothing but call the task's own run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QzoneQuoteQunPicTask;

import mqq.app.MobileQQ;

public class QuoteQunPicTaskLauncher implements Runnable
{
  final QzoneQuoteQunPicTask quoteQunPicTask;

  public QuoteQunPicTaskLauncher(QzoneQuoteQunPicTask quoteQunPicTask)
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
