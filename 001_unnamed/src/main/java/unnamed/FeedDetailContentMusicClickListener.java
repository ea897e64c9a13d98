/*
 * Posts message 5 to the content owner's handler when a music view is clicked. The message carries
 * the music url as obj and a bundle flag.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.detail.ui.component.FeedDetailContent2;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentMusicClickListener
  implements View.OnClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentMusicClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaUlM1adJ97IVVgiG/5aVgScNVt9/m/6hnOQp/MrdNg7AwrKV06DjaCf", 0);
    // The view's tag must be a MusicInfo. A null tag throws NullPointerException, and any other
    // type throws ClassCastException.
    Object localObject = ((MusicInfo)view.getTag()).musicUrl;
    Message message = Message.obtain();
    message.what = 5;
    message.obj = localObject;
    // localObject is reused here to hold the Bundle, which sets isVideoUrl to true just as the
    // video listener does.
    localObject = new Bundle();
    ((Bundle)localObject).putBoolean("isVideoUrl", true);
    message.setData((Bundle)localObject);
    FeedDetailContent2.getOwnerHandler(this.content).sendMessage(message);
  }
}
