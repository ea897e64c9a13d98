/*
 * Handles the reply to a vkey change started by VideoVkeyChecker. It reads a QZoneResult from the
 * message bundle and sets the checker's retry url, which is null on timeout or failure. A
 * non-empty retry url is also stored in the loader's url map under the original url's key. It then
 * releases the waiting thread through the checker's latch.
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

class VkeyChangeHandler extends HandlerWrapper
{
  final VideoVkeyChecker checker;

  VkeyChangeHandler(VideoVkeyChecker checker, Looper looper)
  {
    super(looper);
    this.checker = checker;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1000110:
    {
      Bundle data = message.getData();
      SmartParcelable parcelable;
      QZoneResult result;
      // A missing bundle, a missing "result" entry or a value of another type all count as a
      // timeout.
      if ((data != null) && ((parcelable = ParcelableWrapper.readFromBundle(data, "result")) != null) && ((parcelable instanceof QZoneResult)))
        result = (QZoneResult)parcelable;
      else
        result = null;
      if (result == null)
      {
        QZLog.error("QZoneVideoLoader", "change vkey time out. url=" + (String)message.obj);
        // Queued messages with the same code and url are removed; otherwise a duplicate would be
        // handled again, rewriting retryUrl and counting the latch down again.
        this.checker.handler.removeMessages(1000110, message.obj);
        this.checker.retryUrl = null;
      }
      else
      {
        this.checker.handler.removeMessages(1000110, message.obj);
        String retryUrl = ((Bundle)result.getData()).getString("retryUrl");
        if (result.getSucceed())
        {
          this.checker.retryUrl = retryUrl;
          QZLog.log("QZoneVideoLoader", 1, "change vkey success. originRrl=" + this.checker.originUrl + " retryUrl=" + VideoVkeyChecker.getRetryUrl(this.checker));
          if (!TextUtils.isEmpty(VideoVkeyChecker.getRetryUrl(this.checker)))
          {
            String urlKey = VideoManager.getInstance().getUrlKey(this.checker.originUrl);
            // The map is written only when both the retry url and the url key are non-empty.
            if (!TextUtils.isEmpty(urlKey))
              QZoneVideoLoader.getUrlMap(this.checker.loader).put(urlKey, VideoVkeyChecker.getRetryUrl(this.checker));
          }
        }
        else
        {
          QZLog.error("QZoneVideoLoader", "change vkey failed. url=" + this.checker.originUrl);
          this.checker.retryUrl = null;
        }
      }
      // Success, failure and timeout all reach this line, so the waiting thread is released
      // whatever the outcome.
      this.checker.latch.countDown();
      break;
    }
    default:
      break;
    }
  }
}
