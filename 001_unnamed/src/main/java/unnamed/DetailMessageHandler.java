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

  public DetailMessageHandler(QzoneDetailActivity paramQzoneDetailActivity)
  {
    this.activity = paramQzoneDetailActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      break;
    case 1:
      QzoneDetailActivity.refreshHeader(this.activity);
      QzoneDetailActivity.refreshList(this.activity);
      break;
    }
    // Every message, handled or not, is also passed to the base Handler.
    super.handleMessage(paramMessage);
  }
}
