/*
 * Background runnable that checks whether the photo's original image is already in the image
 * loader's cache and records the answer on the photo. It then posts the matching URL to the
 * viewer's message handler through ImagePathSetter.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.FaceRelativeLayout;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

class ThumbnailLoadTask implements Runnable {
    final PictureAdapter adapter;
    final PhotoInfo photoInfo;
    final FaceRelativeLayout layout;

    ThumbnailLoadTask(PictureAdapter paramPictureAdapter,
                      PhotoInfo paramPhotoInfo, FaceRelativeLayout paramFaceRelativeLayout) {
        adapter = paramPictureAdapter;
        photoInfo = paramPhotoInfo;
        layout = paramFaceRelativeLayout;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        boolean hasCache = ImageLoader.getInstance().getCachedDrawable(
                this.photoInfo.originalUrl) != null;
        // Storing the result lets later binds in PictureAdapter pick the URL directly instead of
        // posting this task again.
        this.photoInfo.originalCached = Boolean.valueOf(hasCache);
        String url = hasCache ? this.photoInfo.originalUrl
                : this.photoInfo.url;
        this.adapter.viewer.getMessageHandler()
                .post(new ImagePathSetter(this, url));
    }
}
