/*
 * Sends message 18 to the content owner's handler when a video view is clicked, packing the url
 * and type from the VideoInfo stored in the view's tag.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.detail.ui.component.FeedDetailContent2;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentVideoClickListener
  implements View.OnClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentVideoClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaXsWge6bRGuyVgiG/5aVgScNVt9/m/6hnOQp/MrdNg7AwrKV06DjaCf", 0);
    // The tag must be a VideoInfo or the cast throws ClassCastException; a null tag throws
    // NullPointerException at the field read below.
    Object localObject = (VideoInfo)view.getTag();
    String str = ((VideoInfo)localObject).videoUrl;
    Message message = Message.obtain();
    // videoType is read before localObject is reused for the Bundle, because the VideoInfo
    // reference is lost after that.
    int i = ((VideoInfo)localObject).videoType;
    // obj carries the video url. The bundle sets isVideoUrl to true and carries the VideoInfo
    // type under "videotype".
    message.what = 18;
    message.obj = str;
    localObject = new Bundle();
    ((Bundle)localObject).putBoolean("isVideoUrl", true);
    ((Bundle)localObject).putInt("videotype", i);
    message.setData((Bundle)localObject);
    FeedDetailContent2.getOwnerHandler(this.content).sendMessage(message);
  }
}
