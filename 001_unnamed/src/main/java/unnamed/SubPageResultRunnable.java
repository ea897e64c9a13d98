/*
 * Task that hands its stored result to the sub page's static result handler, so the handling runs
 * wherever and whenever the task is posted.
 */
package unnamed;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.homepage.ui.activity.QZoneSubPageBase;

/**
 * 事件处理任务类
 */
public class SubPageResultRunnable implements Runnable {
    final QZoneSubPageBase page;
    final QZoneResult result;

    public SubPageResultRunnable(QZoneSubPageBase page,QZoneResult result)
    {
        this.page=page;
        this.result=result;
    }

    @Override
    public void run() {
        QZoneSubPageBase.handleResult(page, result);
    }
}
