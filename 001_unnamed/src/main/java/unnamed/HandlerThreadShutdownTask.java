package unnamed;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

/**
 * Posted to the background handler thread when the picture viewer closes: the big pictures it
 * decoded stay in the image memory cache otherwise, so that cache is emptied there, off the UI
 * thread.
 */
public class HandlerThreadShutdownTask implements Runnable {
    final QzonePictureViewer viewer;

    public HandlerThreadShutdownTask(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void run() {
        ImageLoader.clearMemory();
    }
}
