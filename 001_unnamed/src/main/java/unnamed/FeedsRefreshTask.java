/*
 * Clears the in-memory cache of a QzoneQunFeedsService when run, after logging through
 * CrowdLogCat; the clearing goes through a static helper on the service class that takes the
 * instance.
 */
package unnamed;

import com.syteria.qun.business.service.QzoneQunFeedsService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedsRefreshTask
        implements Runnable
{
    final QzoneQunFeedsService service;

    public FeedsRefreshTask(QzoneQunFeedsService service) {
        this.service = service;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXDXk7JOCi4eRoOdLRogQizLdOzJqSsFtIbteEsfFs5+wWq6djrRaaNr8JZzRpffnUdT8Jih/BYrXQ==", 0);
        QzoneQunFeedsService.clearMemCacheOf(this.service);
    }
}
