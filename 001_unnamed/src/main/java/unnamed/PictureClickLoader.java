package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

/**
 * Listens to the download of a picture the viewer fetches for one action (original picture,
 * share, comment, like...): progress goes to the viewer's handler as 1000060 with progress and
 * totalSize, and the end as the action's success or failure code. Once cancelled, nothing more
 * is reported.
 */
public class PictureClickLoader implements ImageLoader.ImageLoadListener {
    public static final int MSG_DOWNLOAD_PROGRESS = 1000060;

    final QzonePictureViewer viewer;
    final int action;
    private volatile boolean cancelled;
    private volatile String url;

    public PictureClickLoader(QzonePictureViewer viewer, int action) {
        this.viewer = viewer;
        this.action = action;
    }

    /** Gives the download up: the running load is cancelled and later events are dropped. */
    public void cancel() {
        cancelled = true;
        String current = url;
        if (current != null) {
            ImageLoader.getInstance().cancelLoad(current);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onImageStarted(String url, ImageLoader.Options options) {
        this.url = url;
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        if (cancelled) {
            return;
        }
        send(QzonePictureViewer.unlikeActionCodeFor(viewer, action), true, null);
    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {
        if (cancelled) {
            return;
        }
        send(QzonePictureViewer.likeActionCodeFor(viewer, action), false, null);
    }

    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {
        if (cancelled) {
            return;
        }
        send(QzonePictureViewer.likeActionCodeFor(viewer, action), false, null);
    }

    @Override
    public void onImageProgress(String url, float ratio, ImageLoader.Options options) {
        if (cancelled) {
            return;
        }
        this.url = url;
        Bundle bundle = new Bundle();
        bundle.putInt("progress", Math.max(0, Math.min(100, (int) (ratio * 100))));
        long totalSize = 0;
        PhotoInfo photo = viewer.pictureController != null ? viewer.pictureController.getLoadingPhoto() : null;
        if (photo != null) {
            totalSize = photo.fileSize;
        }
        bundle.putLong("totalSize", totalSize);
        send(MSG_DOWNLOAD_PROGRESS, true, bundle);
    }

    private void send(int what, boolean succeed, Object data) {
        QZoneResult result = new QZoneResult(what);
        result.setSucceed(succeed);
        if (data != null) {
            result.setData(data);
        }
        result.sendToHandler(viewer.getMessageHandler());
    }
}
