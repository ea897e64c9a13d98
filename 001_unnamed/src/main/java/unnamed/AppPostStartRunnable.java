/*
 * Runs the deferred start-up work for the app interface. It initializes business reporting,
 * restores queued publish tasks, loads the outbox for the current uin and loads the content cache
 * from the database. It then schedules the image predownload report, initializes the account and
 * starts feed image predownloading.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.business.model.BusinessContentCacheDataHelper;
import com.tencent.component.network.module.report.BusinessReport;
import com.syteria.outbox.Outbox;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.util.image.FeedsImagePreDownloader;
import com.syteria.util.image.FeedsImgPredownReporter;

import cooperation.qzone.QZoneHelper;

public class AppPostStartRunnable implements Runnable {
    final QZoneAppInterface appInterface;

    public AppPostStartRunnable(QZoneAppInterface qZoneAppInterface) {
        this.appInterface = qZoneAppInterface;
    }

    @Override
    public void run() {
        BusinessReport.init();
        QZonePublishQueue.getInstance().requestRestoreTasks();
        // Reads the interface's uin when run executes, not when the runnable is built.
        Outbox.getInstance().load(this.appInterface.uin);
        BusinessContentCacheDataHelper.getCacheService().loadCacheFromDb();
        FeedsImgPredownReporter.getInstance().scheduleReport();
        QZoneHelper.initAccount(this.appInterface.getAccount(), "", 0, 0);
        FeedsImagePreDownloader.getInstance().startPreDownload(null);
    }
}
