/*
 * Handles picture copy results for sharing. Codes 1 and 3 show fixed toasts. Code 2 with a String
 * path posts a WxShareTask to the shared "Normal_HandlerThread", and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class PictureShareHandler
  extends Handler
{
  final BasePictureViewer viewer;
  
  public PictureShareHandler(BasePictureViewer viewer)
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
      if ((message.obj != null) && ((message.obj instanceof String)))
      {
        String path = (String)message.obj;
        // Thumbnail reading and sharing run on that background thread, not on this handler's
        // thread.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new WxShareTask(this, path));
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
