/*
 * Click handler that reloads the current picture's large image through the stored loading listener
 * and options. It then hides the loading view and finishes the viewer.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class PictureRetryClickListener implements View.OnClickListener {
     final QzonePictureViewer viewer;
     final ImageLoader.ImageLoadListener loadingListener;
     final ImageLoader.Options options;

     public PictureRetryClickListener (QzonePictureViewer viewer, ImageLoader.ImageLoadListener loadingListener, ImageLoader.Options options) {
       this.viewer = viewer;
       this.loadingListener = loadingListener;
       this.options = options;
       // Reference MobileQQ when class verification is enabled
       if (NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
       }
     }

     @Override
     public void onClick(View view)
     {
       // bigUrl is read at click time. The picture loaded is the one current then, not the one
       // shown when this listener was made.
       ImageLoader.getInstance().loadImage(this.viewer.pictureController.getCurrentPicture().bigUrl, this.loadingListener, this.options);
       this.viewer.setLoadingVisible(false);
       this.viewer.finish();
     }
 }
