/*
 * Task that reloads the given sub page through its static reload method when run.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneSubPageBase;

/**
 * 事件处理任务类
 */
public class SubPageUpdateRunnable implements Runnable {

    final QZoneSubPageBase page;

    public SubPageUpdateRunnable(QZoneSubPageBase page)
    {
        this.page=page;
    }

    @Override
    public void run() {
        QZoneSubPageBase.reloadPage(page);
    }
}
