/*
 * Runnable that ImageEnvDownloader posts after the head retry delay. It reloads the same avatar id
 * list through ImageEnvImpl.reloadAvatars, reaching the env through the downloader that scheduled
 * it.
 */
package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * 延迟 QZoneConfigHelper.getHeadRetryDelay() 后再次处理头像列表
 */
class RetryRefreshTask implements Runnable {
    final ImageEnvDownloader downloader;
    final ArrayList list;

    RetryRefreshTask(ImageEnvDownloader downloader, ArrayList list) {
        this.downloader = downloader;
        this.list = list;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // When posted by ImageEnvDownloader, this runs on the BackGround_HandlerThread handler
        // thread, not the caller's thread.
        ImageEnvImpl.reloadAvatars(downloader.env, list);
    }
}
