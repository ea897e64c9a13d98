package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent2;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;
import java.util.Map;

public class FeedDetailContentCommentClickListener
  implements View.OnClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentCommentClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaWg92FtHZZSrbh0HEl8ttlnSJb/x0pMZ0pfCwZmZY45j80B1il+eZ4g", 0);
    // arg1 is always 0, and arg2 is 1 when the content's flag is set. Key 0 of the map holds
    // whatever cut info the image runnable last stored.
    Message localMessage = Message.obtain();
    localMessage.arg1 = 0;
    localMessage.arg2 = (this.content.flag ? 1 : 0);
    Map localMap = new HashMap();
    localMap.put(Integer.valueOf(0), this.content.cutInfo);
    localMessage.obj = localMap;
    localMessage.what = 16;
    FeedDetailContent2.getOwnerHandler(this.content).sendMessage(localMessage);
  }
}
