/*
 * Dispatches toolbar clicks by view id. One id sends empty message 21 to the content owner's
 * handler. Two other ids send message 6 with the picture owner's uin, but only when picture info
 * exists and its album type is 0 or 1.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent2;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentToolbarClickListener
  implements View.OnClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentToolbarClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaWD/nQnGaOeybuSku4NIq6y46TcICDMjZzbeIccOvHCrg==", 0);
    switch (view.getId())
    {
    // These cases are raw resource id constants; a view with any other id is ignored.
    case 2131233985:
      FeedDetailContent2.getOwnerHandler(this.content).sendEmptyMessage(21);
      break;
    case 2131234304:
    case 2131234305:
      // When picture info is null the inner switch is skipped, and the click does nothing.
      if (FeedDetailContent2.getOwnerPictureInfo(this.content) != null)
        switch (FeedDetailContent2.getOwnerPictureInfo(this.content).albumType)
        {
        // Album types 0 and 1 share this branch; any other album type falls to default and sends
        // nothing.
        case 0:
        case 1:
          Message localMessage = Message.obtain();
          localMessage.what = 6;
          localMessage.obj = FeedDetailContent2.getOwnerPictureInfo(this.content).ownerUin;
          FeedDetailContent2.getOwnerHandler(this.content).sendMessage(localMessage);
          break;
        default:
          break;
        }
      break;
    default:
      break;
    }
  }
}
