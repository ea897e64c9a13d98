/*
 * Touch listener on the loading view. A down followed by an up within 10 pixels counts as a tap,
 * which reloads the current picture's large image and finishes the viewer. The rect arrives empty
 * from PictureSetupTouchTask and is reused across touches.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

class PictureTapListener
  implements View.OnTouchListener
{
  final PictureSetupTouchTask owner;
  final Rect rect;

  PictureTapListener(PictureSetupTouchTask task, Rect rect) 
  {
    this.owner = task;
    this.rect = rect;
    // Reference MobileQQ when class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean handled = true;
    // Other actions are not consumed.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      // Remember a small area around the touch-down point to detect a tap
      this.rect.set((int)(event.getX() - 10.0F), (int)(event.getY() - 10.0F), 
        (int)(event.getX() + 10.0F), (int)(event.getY() + 10.0F));
    }
    else if (event.getAction() == MotionEvent.ACTION_UP)
    {
      // Example: a down at (100,100) gives the rect 90..110. An up at (105,108) is inside and
      // counts as a tap, while (115,100) is outside. Rect.contains excludes the right and bottom
      // edges.
      if ((!this.rect.isEmpty()) && (this.rect.contains((int)event.getX(), (int)event.getY())))
      {
        ImageLoader.getInstance().loadImage(this.owner.owner.viewer.pictureController.getCurrentPicture().bigUrl, this.owner.owner.listener, this.owner.owner.options);
        this.owner.owner.viewer.setLoadingVisible(false);
        this.owner.owner.viewer.finish();
      }
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
