/*
 * Handles the reply to a vkey change request for a video URL on the given looper. A reply carries
 * a result in its bundle. Success records a retry URL on the checker and maps the original URL's
 * key to it in the loader's URL map, while failure or a missing result clears the retry URL. Every
 * handled reply counts down the checker's latch so that the waiting thread can continue.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.HandlerWrapper;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;

import mqq.app.MobileQQ;

public class VideoUrlHandler extends HandlerWrapper
{
  final VideoVkeyChecker helper;

  public VideoUrlHandler(VideoVkeyChecker helper, Looper paramLooper)
  {
    super(paramLooper);
    this.helper = helper;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // Only this what value is handled. Other messages fall to default and never count the latch
    // down.
    case 1000110:
    {
      Bundle localBundle = msg.getData();
      SmartParcelable localSmartParcelable;
      QZoneResult localQZoneResult1;
      // The result counts only if the bundle exists, holds a parcelable under "result", and that
      // parcelable is a QZoneResult; anything else is treated as no result.
      if ((localBundle != null) && ((localSmartParcelable = ParcelableWrapper.getParcelable(localBundle, "result")) != null)
          && ((localSmartParcelable instanceof QZoneResult)))
        localQZoneResult1 = (QZoneResult)localSmartParcelable;
      else
        localQZoneResult1 = null;
      if (localQZoneResult1 == null)
      {
        QZLog.log("QZoneVideoLoader", "change vkey time out. url=" + (String)msg.obj);
        // Any other queued message with this what and the same obj URL is removed, so a pending
        // duplicate for this URL is not handled again.
        VideoVkeyChecker.getHandler(this.helper).removeMessages(1000110, msg.obj);
        VideoVkeyChecker.setRetryUrl(this.helper, null);
      }
      else
      {
        VideoVkeyChecker.getHandler(this.helper).removeMessages(1000110, msg.obj);
        // The result's data is cast to a Bundle, and retryUrl may come back null.
        String str = ((Bundle)localQZoneResult1.getData()).getString("retryUrl");
        if (localQZoneResult1.getSucceed())
        {
          VideoVkeyChecker.setRetryUrl(this.helper, str);
          QZLog.log("QZoneVideoLoader", 1, "change vkey success. originRrl=" + VideoVkeyChecker.getOriginUrl(this.helper) + " retryUrl=" + VideoVkeyChecker.getRetryUrl(this.helper));
          // A null or empty retry URL is still stored on the checker but is not added to the
          // loader's map.
          if (!TextUtils.isEmpty(VideoVkeyChecker.getRetryUrl(this.helper)))
          {
            String strKeep = VideoManager.getInstance().getUrlKey(VideoVkeyChecker.getOriginUrl(this.helper));
            // Both the original URL's key and the retry URL must be non-empty before the loader's
            // map is written.
            if (!TextUtils.isEmpty(strKeep))
              QZoneVideoLoader.getUrlMap(this.helper.loader).put(strKeep, VideoVkeyChecker.getRetryUrl(this.helper));
          }
        }
        else
        {
          QZLog.log("QZoneVideoLoader", "change vkey failed. url=" + VideoVkeyChecker.getOriginUrl(this.helper));
          VideoVkeyChecker.setRetryUrl(this.helper, null);
        }
      }
      // release the thread waiting for the vkey result
      VideoVkeyChecker.getLatch(this.helper).countDown();
      break;
    }
    default:
      break;
    }
  }
}
