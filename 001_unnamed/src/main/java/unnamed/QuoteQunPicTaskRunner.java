/*
 * Adapts a QzoneQuoteQunPicTask to Runnable. The run method calls the wrapped task's run on
 * whatever thread executes this wrapper, with no checks or error handling.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QzoneQuoteQunPicTask;

import mqq.app.MobileQQ;

public class QuoteQunPicTaskRunner implements Runnable {
    final QzoneQuoteQunPicTask task;

    public QuoteQunPicTaskRunner(QzoneQuoteQunPicTask task) {
        this.task = task;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.task.run();
    }
}
