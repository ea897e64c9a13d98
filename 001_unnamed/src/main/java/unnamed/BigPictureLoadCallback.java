package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.preview.QzoneGalleryScene;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

/**
 * Receives the large picture the gallery preloads next to the shown one: the photo is marked as
 * having its large picture, so it is not asked for again, and the gallery redraws with it.
 */
public class BigPictureLoadCallback implements ImageLoader.ImageLoadListener {
    final QzoneGalleryScene scene;
    final PhotoInfo info;

    public BigPictureLoadCallback(QzoneGalleryScene scene, PhotoInfo info) {
        this.scene = scene;
        this.info = info;
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        if (drawable == null) {
            return;
        }
        info.bigPictureLoaded = true;
        if (QzoneGalleryScene.getGallery(scene) != null) {
            QzoneGalleryScene.getGallery(scene).post(new Runnable() {
                @Override
                public void run() {
                    scene.refreshGallery();
                }
            });
        }
    }

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options) {
        // The small picture stays; the large one is asked for again when the page is near.
    }

    @Override
    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
        // Preloading shows no progress.
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options) {
        // Preloading shows nothing meanwhile.
    }
}
