/*
 * Routes image downloads by url. Urls that ImageEnvImpl.isAvatarUrl accepts become a get-head
 * broadcast: a retry record goes into env.avatarRetryInfos, and a RetryRefreshTask may be posted
 * after the configured delay. Every other url goes to env.downloader, with env.downloaderListener
 * as the callback. cancel reaches env.downloader only.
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

public class ImageEnvDownloader implements IDownloader {

    final ImageEnvImpl env;

    public ImageEnvDownloader(ImageEnvImpl env) {
        this.env = env;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void download(String url, String path, boolean cancelable) {
        if (ImageEnvImpl.isAvatarUrl(url)) {
            // The receiver is registered before the request is broadcast, so a reply cannot come
            // before anyone is listening.
            ImageEnvImpl.registerReceiver(env, ImageManagerEnv.getContext());

            // 提取 avatar:// 之后的标识
            ArrayList list = new ArrayList();
            String uin = url.substring("avatar://".length());
            list.add(uin);

            // 记录重试信息
            ImageEnvImpl.RetryInfo retryInfo = new ImageEnvImpl.RetryInfo();
            retryInfo.requestTime = System.currentTimeMillis();
            retryInfo.retryCount = 0;
            // A later request for the same id replaces the earlier record and resets retryCount to
            // 0.
            env.avatarRetryInfos.put(uin, retryInfo);

            // 发起头像请求
            BroadcastManager.getInstance().sendGetHeadRequest(list);

            // 获取重新请求延迟时间
            int delay = QZoneConfigHelper.getHeadRetryDelay();
            // A delay of zero or less turns off the retry. Otherwise the same one-element list
            // that was broadcast is reloaded on the background handler thread.
            if (delay > 0) {
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread")
                        .postDelayed(new RetryRefreshTask(this, list), delay);
            }
            // Avatar urls never reach env.downloader, and path and cancelable are not used for
            // them.
            return;
        }
        // With no downloader set, requests for other urls are dropped silently.
        if (env.downloader != null) {
            env.downloader.download(url, path, cancelable, env.downloaderListener);
        }
    }

    @Override
    public void cancel(String url) {
        // Only env.downloader is told, so an avatar broadcast that has already gone out is not
        // cancelled here.
        if (env.downloader != null) env.downloader.cancel(url, null);
    }
}
