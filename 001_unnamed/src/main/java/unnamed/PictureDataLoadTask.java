/*
 * Runnable that passes the viewer's message handler to the viewer's picture controller through
 * attachHandler and does nothing else.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;

import mqq.app.MobileQQ;

public class PictureDataLoadTask
  implements Runnable
{
  final BasePictureViewer viewer;
  
  public PictureDataLoadTask(BasePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    this.viewer.pictureController.attachHandler(this.viewer.getMessageHandler());
  }
}
