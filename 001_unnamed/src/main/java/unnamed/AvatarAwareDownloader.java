/*
 * Routes image downloads by URL kind. An avatar URL is turned into a head request broadcast, with
 * retry bookkeeping in the shared ImageEnvImpl and an optional delayed re-request by
 * AvatarRetryRunnable. Any other URL goes to imageEnv's downloader with its listener. Cancels
 * always go to that downloader.
 */
package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.component.media.IDownloader;
import com.tencent.component.media.ImageManagerEnv;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * ImageEnv => IDownloader
 */
public class AvatarAwareDownloader implements IDownloader {
    final ImageEnvImpl imageEnv;

    public AvatarAwareDownloader(ImageEnvImpl imageEnv) {
        this.imageEnv = imageEnv;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * 支持下载头像
     */
    @Override
    public void download(String s, String s1, boolean flag) {
        if (ImageEnvImpl.isAvatarUrl(s)) {
            ImageEnvImpl.registerReceiver(imageEnv, ImageManagerEnv.getContext());
            ArrayList arrayList = new ArrayList();
            String avatarUrl = s.substring("avatar://".length());
            arrayList.add(avatarUrl);
            ImageEnvImpl.RetryInfo tmpRetryInfo = new ImageEnvImpl.RetryInfo();
            tmpRetryInfo.requestTime = System.currentTimeMillis();
            tmpRetryInfo.retryCount = 0;
            // The entry is keyed by the stripped id, which is the same key AvatarUpdateJob removes
            // once the head file arrives.
            imageEnv.avatarRetryInfos.put(avatarUrl, tmpRetryInfo);
            BroadcastManager.getInstance().sendGetHeadRequest(arrayList);
            int retryInterval = QZoneConfigHelper.getAvatarRetryDelay();
            // A delay of zero or less turns off the scheduled retry, and the broadcast above is
            // the only request made.
            if (retryInterval > 0) {
                // The runnable gets the same list object that was just broadcast, so the retry
                // asks again for exactly these ids.
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(new AvatarRetryRunnable(this, arrayList), retryInterval);
            }
        } else if (imageEnv.downloader != null) {
            imageEnv.downloader.download(s, s1, flag, imageEnv.downloaderListener);
        }
    }

    @Override
    public void cancel(String s) {
        if (imageEnv.downloader != null) {
            // No listener is passed here, so cancelling gives no callback from this call.
            imageEnv.downloader.cancel(s, null);
        }
    }

}
