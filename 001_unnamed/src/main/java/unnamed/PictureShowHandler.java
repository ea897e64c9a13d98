/*
 * Handles picture copy results for forwarding. Codes 1 and 3 show the same toast resources as
 * PictureShareHandler, and code 2 passes the path to the viewer's forwardThumb on this handler's
 * thread. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class PictureShowHandler
  extends Handler
{
  final BasePictureViewer viewer;
  
  public PictureShowHandler(BasePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1: 
      ToastUtil.show(2131564144);
      break;
    case 2: 
      // Only a non-null String obj reaches forwardThumb. Any other payload is ignored.
      if ((message.obj != null) && ((message.obj instanceof String)))
      {
        String path = (String)message.obj;
        this.viewer.forwardThumb(path);
      }
      break;
    case 3: 
      ToastUtil.show(2131564146);
      break;
    default: 
      break;
    }
  }
}
