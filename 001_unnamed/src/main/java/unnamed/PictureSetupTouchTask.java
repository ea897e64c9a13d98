/*
 * Posted by PictureDeferredLoadTask when the large image is not cached. It shows the loading view
 * and wires its input. In click-to-exit mode a click listener reloads and closes the viewer;
 * otherwise a PictureTapListener does so on a tap.
 */
package unnamed;

import android.graphics.Rect;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.preview.business.BasePicureViewController;

import mqq.app.MobileQQ;

class PictureSetupTouchTask implements Runnable {
    final PictureDeferredLoadTask owner;

    PictureSetupTouchTask(PictureDeferredLoadTask task){
      this.owner = task;
      // Reference MobileQQ when class verification is enabled
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void run()
    {
      this.owner.viewer.setLoadingVisible(true);
      if (BasePicureViewController.isClickToExit())
      {
        QzonePictureViewer.getLoadingView(this.owner.viewer).setOnClickListener(new PictureReloadOnClickListener(this));
        // The touch listener is cleared so that a leftover one cannot consume events before the
        // click listener sees them.
        QzonePictureViewer.getLoadingView(this.owner.viewer).setOnTouchListener(null);
        return;
      }
      Rect rect = new Rect();
      // An empty rect means no touch-down has been seen, so an ACTION_UP on its own does nothing.
      rect.setEmpty();
      QzonePictureViewer.getLoadingView(this.owner.viewer).setOnTouchListener(new PictureTapListener(this, rect));
    }
  }
