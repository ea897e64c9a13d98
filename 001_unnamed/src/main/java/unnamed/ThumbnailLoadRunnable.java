package unnamed;

import android.text.TextUtils;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.util.FileUtil;

import java.io.File;

/**
 * Makes a picture being uploaded show at once in its fake feed: when the feed's image is cached
 * under a path of its own, the local file is copied there (unless one is already cached), and the
 * local file is loaded into the image cache.
 */
public class ThumbnailLoadRunnable implements Runnable {
    final QZoneWriteOperationService service;
    final String localPath;
    final String cachePath;

    public ThumbnailLoadRunnable(QZoneWriteOperationService service, String localPath, String cachePath) {
        this.service = service;
        this.localPath = localPath;
        this.cachePath = cachePath;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(localPath) || !new File(localPath).isFile()) {
            return;
        }
        if (!TextUtils.isEmpty(cachePath) && !new File(cachePath).exists()) {
            FileUtil.copyFile(localPath, cachePath);
        }
        ImageLoader.getInstance().loadDrawable(localPath, null);
    }
}
