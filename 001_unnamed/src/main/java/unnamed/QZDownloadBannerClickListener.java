/*
 * Main click handler for the download banner: it hides the banner, triggers its open action and
 * sends click report "455" with "2".
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.QZDownloadBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

public class QZDownloadBannerClickListener implements View.OnClickListener {

    final QZDownloadBanner banner;

    public QZDownloadBannerClickListener(QZDownloadBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // The sibling QZDownloadBannerReportListener also hides the banner but reports "3" and
        // does not open anything.
        banner.hide();
        QZDownloadBanner.triggerOpen(banner);
        ClickReport.reportClickById("455", "2", "", true);
    }
}
