package unnamed;

import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.utils.BaseHandler;

import mqq.app.MobileQQ;

/**
 * Handles messages for the manager: what 0 loads the key it carries, what 1 releases (cancels) it,
 * others are ignored.
 */
public class ImageManagerHandler extends BaseHandler
{
  final ImageManager imageManager;

  public ImageManagerHandler(ImageManager imageManager, Looper paramLooper)
  {
    super(paramLooper);
    this.imageManager = imageManager;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 0:
        ImageManager.handleLoad(this.imageManager, msg);
        break;
      case 1:
        ImageManager.handleRelease(this.imageManager, msg);
        break;
      default:
        break;
    }
  }
}
