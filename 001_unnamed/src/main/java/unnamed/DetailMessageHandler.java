package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

/**
 * Main-thread handler for the detail page; message 1 redraws both the header and the list.
 */
public class DetailMessageHandler extends Handler
{
  final QzoneDetailActivity activity;

  public DetailMessageHandler(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      break;
    case 1:
      // The comment list was scrolled to its end: the next page of comments is asked for.
      this.activity.doGetMore2();
      break;
    }
    // Every message, handled or not, is also passed to the base Handler.
    super.handleMessage(msg);
  }
}
