package unnamed;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.homepage.ui.activity.QZoneSubPageBase;

/**
 * Hands a list result (first page or next page) to the sub page on its main thread.
 */
public class ResultRunnable implements Runnable {
    final QZoneSubPageBase page;
    final QZoneResult result;

    public ResultRunnable(QZoneSubPageBase page, QZoneResult result) {
        this.page = page;
        this.result = result;
    }

    @Override
    public void run() {
        QZoneSubPageBase.handleResult(this.page, this.result);
    }
}
