package unnamed;

import android.text.TextUtils;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

import java.io.File;

/**
 * Off the UI thread, checks whether the photo's big picture is in the image cache (only a cached
 * picture can be scanned for a QR code); when it is, the photo's info is shown again on the UI
 * thread, which also brings its menu (with the scan item) up to date.
 */
public class RealTimeQrScanTask implements Runnable {
    final QzonePictureViewer viewer;
    final PhotoInfo info;

    public RealTimeQrScanTask(QzonePictureViewer viewer, PhotoInfo info) {
        this.viewer = viewer;
        this.info = info;
    }

    @Override
    public void run() {
        if (this.info == null || TextUtils.isEmpty(this.info.url)) {
            return;
        }
        File file = ImageLoader.getInstance().getCachedFile(this.info.url);
        if (file != null && file.exists()) {
            this.viewer.postPhotoInfo(this.info);
        }
    }
}
