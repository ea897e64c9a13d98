/*
 * Runnable that delivers an event to a feed service by calling handleEvent with the stored target,
 * mode and argument array, so the call can be scheduled for later.
 */
package unnamed;

import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ServiceInvokeTask implements Runnable {
    final Object[] args;
    final int mode;
    final QZoneBaseFeedService service;
    final Object target;

    public ServiceInvokeTask(QZoneBaseFeedService service, Object target, int mode, Object[] args) {
        this.service = service;
        this.target = target;
        this.mode = mode;
        this.args = args;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqpN8UqtlZxFqAAIdTRIBW+lPBJpYBgOtnOvked+rJ3xmrf2D5crZEe3UFkRG+yTkNCRHIZ9usbA0ez+/e70zpqBUFkRG+yTkNCizwg8Hbn2oyLxld+84fg+0vQKZTNp9No=", 0);
        // An exception from handleEvent is logged with its message and stack trace and not
        // rethrown, so the thread running the task carries on.
        try {
            this.service.handleEvent(this.target, this.mode, this.args);
        } catch (Exception e) {
            QZLog.error("QZLog", e.getMessage(), e);
        }
    }
}
