package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;
import com.tencent.component.media.image.ImageLoader;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Waited on by the album header while it resolves a network image to a local file: once the
 * image is loaded its cache file's path goes into the shared builder; loaded or not, the waiting
 * thread is released.
 */
public class ImagePathListener implements ImageLoader.ImageLoadListener {

    final QZoneAlbumHeaderView headerView;

    final CountDownLatch latch;

    final ImageLoader imageLoader;

    final String imagePath;

    final StringBuilder pathBuilder;

    public ImagePathListener(QZoneAlbumHeaderView headerView, CountDownLatch latch, ImageLoader imageLoader,
            String imagePath, StringBuilder pathBuilder) {
        this.headerView = headerView;
        this.latch = latch;
        this.imageLoader = imageLoader;
        this.imagePath = imagePath;
        this.pathBuilder = pathBuilder;
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        File file = this.imageLoader.getCachedFile(this.imagePath);
        if (file != null && file.exists()) {
            this.pathBuilder.append(file.getAbsolutePath());
        }
        this.latch.countDown();
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        this.latch.countDown();
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
    }
}
