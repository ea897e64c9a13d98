/*
 * Starts loading the current picture's large image. If that image is not in the image cache, it
 * first posts a PictureSetupTouchTask to show the loading view and wire its input. The listener
 * and options are kept for that task's reload handlers, while previewOptions go to the download.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class PictureDeferredLoadTask implements Runnable {
    final QzonePictureViewer viewer;
    final ImageLoader.ImageLoadListener listener;
    final ImageLoader.Options options;
    final ImageLoader.Options previewOptions;

    public PictureDeferredLoadTask (QzonePictureViewer viewer, ImageLoader.ImageLoadListener listener, ImageLoader.Options options, ImageLoader.Options previewOptions) {
       this.viewer = viewer;
       this.listener = listener;
       this.options = options;
       this.previewOptions = previewOptions;
       // Reference MobileQQ when class verification is enabled
       if (NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
       }
     }

     @Override
     public void run()
     {
       if (ImageLoader.getInstance().getCachedDrawable(this.viewer.pictureController.getCurrentPicture().bigUrl) == null) {
         this.viewer.getMessageHandler().post(new PictureSetupTouchTask(this));
       }
       // The download is requested whether or not the image was already cached.
       this.viewer.pictureController.downloadPicture(this.viewer.getMessageHandler(), this.listener, this.previewOptions, 1000063);
     }
 }
