/*
 * Runnable that ThumbnailLoadTask posts to the viewer's message handler. It gives the chosen URL
 * to the primary picture view of the task's layout on that handler's thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class ImagePathSetter implements Runnable {
    final ThumbnailLoadTask task;
    final String url;

    ImagePathSetter(ThumbnailLoadTask task, String paramString) {
        this.task = task;
        url = paramString;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.task.layout.primaryPictureView.setAsyncImage(this.url);
    }
}
