/*
 * Handles messages on the given looper by re-running the cell text view's layout and clearing its
 * pressed state, while keeping its pressed cell across that reset.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;

import mqq.app.MobileQQ;

public class CellTextHandler extends Handler
{
  final CellTextView view;

  public CellTextHandler(CellTextView view, Looper paramLooper)
  {
    super(paramLooper);
    this.view = view;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void handleMessage(Message msg)
  {
    this.view.updating = true;
    // Every message is treated the same way: the view is marked as updating, and the message's
    // arg1 and arg2 go straight into updateLayout. The what field is not read.
    this.view.updateLayout(6, msg.arg1, msg.arg2, 0);
    // The pressed cell is captured before invalidateCells and clearPressed and written back after
    // them, so the view ends with the same pressed cell whatever those two calls do to the field.
    TextCell localTextCell = this.view.pressedCell;
    this.view.invalidateCells();
    this.view.textLayout.clearPressed();
    this.view.pressedCell = localTextCell;
  }
}
