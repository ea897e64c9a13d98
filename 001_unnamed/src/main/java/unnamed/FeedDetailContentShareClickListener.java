/*
 * Sends message 23, carrying the content owner's uin, to the owner's handler when the share
 * control is clicked.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent2;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentShareClickListener
  implements View.OnClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentShareClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaUzwB0wuzEdBMuUjl7XUDEbI9iXvm3mG4+Qp/MrdNg7AwrKV06DjaCf", 0);
    // Built like the cell-tap message but with code 23 instead of 6, so only the what code tells
    // the two apart.
    Message localMessage = Message.obtain();
    localMessage.what = 23;
    localMessage.obj = FeedDetailContent2.getOwnerUser(this.content).uin;
    FeedDetailContent2.getOwnerHandler(this.content).sendMessage(localMessage);
  }
}
