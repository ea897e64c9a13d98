/*
 * A Handler that the detail activity can send refresh messages to. Only what == 1 triggers work:
 * it runs doRefresh2 and then refreshes the header, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DetailRefreshHandler extends Handler
{
  final QzoneDetailActivity activity;

  public DetailRefreshHandler(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhJCbipRNSUODgMPc4D5NZmS3/dTnBwI2rpzHzJjmsPizjrWx8xCmXW/", 1);
    switch (message.what)
    {
    case 1:
      // doRefresh2 runs before refreshHeader, so the header is refreshed after that call returns.
      this.activity.doRefresh2();
      QzoneDetailActivity.refreshHeader(this.activity);
      break;
    default:
      break;
    }
    // Every message, whatever its code, is also passed to the base Handler.
    super.handleMessage(message);
  }
}
