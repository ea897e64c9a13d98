/*
 * Dismiss handler for the download banner: it hides the banner and sends click report "455" with
 * "3", without the open action that QZDownloadBannerClickListener performs.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.QZDownloadBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

public class QZDownloadBannerReportListener implements View.OnClickListener {
    final QZDownloadBanner banner;

    public QZDownloadBannerReportListener(QZDownloadBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        banner.hide();
        ClickReport.reportClickById("455", "3", "", true);
    }
}
