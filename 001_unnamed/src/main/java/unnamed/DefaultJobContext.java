/*
 * A fixed job context that never reports cancellation and ignores any cancel listener, yet answers
 * true whenever asked whether a job should cancel for a thread priority.
 */
package unnamed;

import com.syteria.component.thread.ThreadPool;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DefaultJobContext implements ThreadPool.JobContext {
    @Override // com.syteria.component.thread.ThreadPool.JobContext
    public boolean isCancelled() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdryluvyCFCv3DU40H4tOw2jJ1QaJNbVkQtkrZ7R7uYWA5lM=", 0);
        return false;
    }

    @Override // com.syteria.component.thread.ThreadPool.JobContext
    public void setCancelListener(ThreadPool.CancelListener listener) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdryluvyCFCv3DU40H4tOw2jJ1UB6lqqP7M9BaQJjH3xfFzzPFuetlPcqvLjkWSnB+HTMLnG2Qkf/STM=", 0);
    }

    @Override // com.syteria.component.thread.ThreadPool.JobContext
    public boolean shouldCancel(int threadPriority) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdryluvyCFCv3DU40H4tOw2jJ1WwyGRPzGl68w/6wXnhkTCA=", 0);
        return true;
    }
}
