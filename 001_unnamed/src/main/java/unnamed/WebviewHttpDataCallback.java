/*
 * Main-thread step of WebviewHttpDataTask: loads the task's view with the task's intent, passing
 * false to load.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class WebviewHttpDataCallback implements Runnable {
    final WebviewHttpDataTask task;

    WebviewHttpDataCallback(WebviewHttpDataTask task) {
        this.task = task;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        task.view.load(task.intent, false);
    }
}
