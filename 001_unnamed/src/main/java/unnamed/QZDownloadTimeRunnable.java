/*
 * A Runnable that, when run, writes 0 under the key "qzonedownloadtime" in LocalMultiProcConfig.
 */
package unnamed;

import com.syteria.component.banner.QZDownloadBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class QZDownloadTimeRunnable implements Runnable {
    final QZDownloadBanner banner;

    public QZDownloadTimeRunnable(QZDownloadBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The stored value is replaced outright, whatever it was before.
        LocalMultiProcConfig.putLong("qzonedownloadtime", 0L);
    }
}
