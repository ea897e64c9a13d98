/*
 * Turns a tap on a rich content photo into message code 16 on the adapter's handler. arg1 holds
 * the tag index, arg2 is 1 when isLocal is true and 0 otherwise, and the photo info map is the
 * message object.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.detail.ui.adapter.FeedDetailRichContentAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RichContentPhotoClickListener implements View.OnClickListener
{
  public RichContentPhotoClickListener(FeedDetailRichContentAdapter adapter)
  {
    this.adapter = adapter;
  }

  final FeedDetailRichContentAdapter adapter;

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1jfQma+kzSW7HsRMGjSxthMnI+Pl8cDqYa0P+QR11tidAlN7XKNbdLASyCmRLwKeqn5bFOHYHEkVpQphxW8gAjmXwsGZmWOOY/NAdYpfnmeIA==", 0);
    // A view without an Integer tag makes this line throw, so no message is sent.
    int i = ((Integer)view.getTag()).intValue();
    Message localMessage = Message.obtain();
    localMessage.arg1 = i;
    localMessage.arg2 = (FeedDetailRichContentAdapter.isLocal(this.adapter) ? 1 : 0);
    localMessage.obj = FeedDetailRichContentAdapter.getPhotoInfoMap(this.adapter);
    localMessage.what = 16;
    FeedDetailRichContentAdapter.accessHandler(this.adapter).sendMessage(localMessage);
  }
}
