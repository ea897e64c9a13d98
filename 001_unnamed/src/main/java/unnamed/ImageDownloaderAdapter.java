/*
 * Adapts the image manager's downloader interface to the environment. Avatar URLs are fetched by
 * broadcasting a head request, and all other URLs go to the environment's downloader with its
 * shared listener.
 */
package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.component.media.IDownloader;
import com.tencent.component.media.ImageManagerEnv;

import java.util.ArrayList;

public class ImageDownloaderAdapter implements IDownloader {
    final ImageEnvImpl envImpl;

    public ImageDownloaderAdapter(ImageEnvImpl imageEnvImpl) {
        this.envImpl = imageEnvImpl;
    }

    @Override
    public void download(String url, String savePath, boolean highPriority) {
        if (ImageEnvImpl.isAvatarUrl(url)) {
            // Avatars are requested by broadcast with the uin after the scheme
            ImageEnvImpl.registerReceiver(this.envImpl, ImageManagerEnv.getContext());
            ArrayList uinList = new ArrayList();
            uinList.add(url.substring("avatar://".length()));
            BroadcastManager.getInstance().sendGetHeadRequest(uinList);
        } else if (this.envImpl.downloader != null) {
            this.envImpl.downloader.download(url, savePath, highPriority, this.envImpl.downloaderListener);
        }
    }

    @Override
    public void cancel(String url) {
        // With no downloader set, cancel does nothing, and avatar requests have no cancel path
        // here.
        if (this.envImpl.downloader != null) {
            this.envImpl.downloader.cancel(url, null);
        }
    }
}
