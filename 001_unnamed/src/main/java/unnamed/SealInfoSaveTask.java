package unnamed;

import com.syteria.component.thread.ThreadPool;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.business.service.QzoneSealService;

/**
 * Saves a seal as the most recently used one, on the thread pool, so the database write stays
 * off the caller's thread.
 */
public class SealInfoSaveTask implements ThreadPool.Job<Object> {
    final QzoneSealService service;
    final SealInfo sealInfo;

    public SealInfoSaveTask(QzoneSealService service, SealInfo sealInfo) {
        this.service = service;
        this.sealInfo = sealInfo;
    }

    @Override
    public Object run(ThreadPool.JobContext context) {
        QzoneSealService.addRecentSeal(this.service, this.sealInfo);
        return null;
    }
}
