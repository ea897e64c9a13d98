package unnamed;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

/**
 * Background fetch of the current photo's big picture before commenting on it (ACTION_COMMENT):
 * unlike the other actions no loading view is shown; the loader hears the result and the answer
 * reaches the viewer's handler with the action's code.
 */
public class BigPictureTask implements Runnable {
    final QzonePictureViewer viewer;
    final PictureClickLoader loader;
    final ImageLoader.Options options;
    final ImageLoader.Options cacheOptions;

    public BigPictureTask(QzonePictureViewer viewer, PictureClickLoader loader,
            ImageLoader.Options options, ImageLoader.Options cacheOptions) {
        this.viewer = viewer;
        this.loader = loader;
        this.options = options;
        this.cacheOptions = cacheOptions;
    }

    @Override
    public void run() {
        int code = QzonePictureViewer.unlikeActionCodeFor(viewer, QzonePictureViewer.ACTION_COMMENT);
        viewer.pictureController.downloadPicture(viewer.getMessageHandler(), loader, options != null ? options : cacheOptions, code);
    }
}
