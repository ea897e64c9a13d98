/*
 * Runnable that PictureShareHandler posts to a background handler thread. It reads thumbnail bytes
 * for the saved image path and passes the path and thumbnail to WXShareFromQZHelper's shareImage
 * with a final argument of 0.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageUtil;

import cooperation.qzone.share.WXShareFromQZHelper;

import mqq.app.MobileQQ;

class WxShareTask
  implements Runnable
{
  /**
   * The handler reference is stored but never read by run.
   */
  final PictureShareHandler handler;
  final String path;
  
  WxShareTask(PictureShareHandler handler, String path)
  {
    this.handler = handler;
    this.path = path;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    byte[] thumbBytes = ImageUtil.getThumbBytes(this.path);
    WXShareFromQZHelper.getInstance().shareImage(this.path, thumbBytes, 0);
  }
}
