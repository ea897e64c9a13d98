package unnamed;

import com.syteria.homepage.ui.activity.QZoneSubPageBase;

/**
 * Runs after a sub page's result has been applied: the footer and the empty hint are brought in
 * line with the list as it now is.
 */
public class RefreshDoneRunnable implements Runnable {
    final QZoneSubPageBase page;

    public RefreshDoneRunnable(QZoneSubPageBase page) {
        this.page = page;
    }

    @Override
    public void run() {
        QZoneSubPageBase.updateFooterStatic(this.page);
        QZoneSubPageBase.refreshEmptyHintStatic(this.page);
    }
}
