/*
 * Receives messages for a sub page. Message code 1 updates the page footer and every other code is
 * ignored. The base Handler constructor binds it to the constructing thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.homepage.ui.activity.QZoneSubPageBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SubPageHandler extends Handler
{
  final QZoneSubPageBase activity;

  public SubPageHandler(QZoneSubPageBase activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID8D2DVZ1iYkT+g8G56xMV+5ALPBJUdFFuHU4LrRhoCaVPqJqKbCOj59abHZamSJom8hfKXZ2EnOJ", 0);
    switch (msg.what)
    {
    case 1:
      // The load finished: the footer follows the page's new state.
      QZoneSubPageBase.updateFooterStatic(this.activity);
      break;
    default:
      break;
    }
    super.handleMessage(msg);
  }
}
