/*
 * Handles a message by marking the wrapped CellTextView's image as changed, calling updateCell
 * with 6 and the message's two int arguments, and then refreshing the view's text layout. The
 * current cell is saved, cleared for the refresh and put back afterwards, so the refresh runs with
 * no current cell.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CellTextViewHandler extends Handler
{
  final CellTextView cellTextView;

  public CellTextViewHandler(CellTextView cellTextView)
  {
    this.cellTextView = cellTextView;
  }

  @Override
  public void handleMessage(Message msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du7g9euuOP+XvqMcVfcgEI2LmPO6wITCUIuqyr9ac6xTjH9F6iBebm9MT+Uth6wsb06svFfWGHLJMA==", 0);
    CellTextView.setImageChanged(this.cellTextView, true);
    // msg.arg1 and msg.arg2 are passed through unchanged, so the sender of the message decides
    // what they carry.
    this.cellTextView.updateCell(6, msg.arg1, msg.arg2, 0);
    // Keep the current cell across the layout refresh
    TextCell localTextCell = CellTextView.getCurrentCell(this.cellTextView);
    CellTextView.resetCurrentCell(this.cellTextView);
    CellTextView.getTextLayout(this.cellTextView).refresh();
    CellTextView.setCurrentCell(this.cellTextView, localTextCell);
  }
}
