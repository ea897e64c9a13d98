/*
 * Touch listener that consumes every touch event on its view, so the view's own touch handling
 * never receives them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

public class PictureTouchConsumer implements View.OnTouchListener {
     final QzonePictureViewer viewer;

     public PictureTouchConsumer (QzonePictureViewer viewer) {
       this.viewer = viewer;
       // Reference MobileQQ when class verification is enabled
       if (NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
       }
     }

     @Override
     public boolean onTouch(View view, MotionEvent event)
     {
       // Returning true marks each event handled, the down included, so the rest of the gesture is
       // also delivered here.
       return true;
     }
 }
