/*
 * Handler that forwards each non-null message to the viewer's handleMessage. It is built without a
 * looper argument, so it runs on the looper of the thread that constructs it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;

import mqq.app.MobileQQ;

public class PictureMessageHandler
  extends Handler
{
  final BasePictureViewer viewer;
  
  public PictureMessageHandler(BasePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void handleMessage(Message message)
  {
    if (message != null) {
      this.viewer.handleMessage(message);
    }
  }
}
