/*
 * Handles save results by message code. Codes 1 and 3 each show a toast from a string resource.
 * Code 2 shows the viewer's string resource text and, when obj is the path of an existing file,
 * broadcasts a media-scanner request for it. Other codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;
import com.syteria.util.ToastUtil;

import java.io.File;

import mqq.app.MobileQQ;

public class PictureSaveResultHandler
  extends Handler
{
  final BasePictureViewer viewer;
  
  public PictureSaveResultHandler(BasePictureViewer viewer)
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
      ToastUtil.show(2131564143);
      break;
    case 2: 
    {
      // The text is read before the file check, so the toast still appears when obj is missing, is
      // not a String, or names a file that does not exist.
      String text = this.viewer.getString(2131564142);
      if ((message.obj != null) && ((message.obj instanceof String)))
      {
        String path = (String)message.obj;
        File file = new File(path);
        if (file.exists())
        {
          // let the media scanner pick up the saved picture
          Uri uri = Uri.fromFile(file);
          Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
          this.viewer.sendBroadcast(intent);
        }
      }
      ToastUtil.showText(text, 5);
      break;
    }
    case 3: 
      ToastUtil.show(2131564145);
      break;
    default: 
      break;
    }
  }
}
