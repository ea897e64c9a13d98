/*
 * On a long click, marks the wrapped CellTextView's text as selected and schedules a redraw. It
 * then offers the view's content text to the view's own text long-click listener. If no listener
 * is set, or the listener returns false, the text menu is shown in the host context and wired to
 * the view's text operater.
 */
package unnamed;

import android.view.View;

import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CellTextViewLongClickListener
  implements View.OnLongClickListener
{
  final CellTextView cellTextView;

  public CellTextViewLongClickListener(CellTextView cellTextView)
  {
    this.cellTextView = cellTextView;
  }

  @Override
  public boolean onLongClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du7g9euuOP+XvuQLJ5KSeyete2MG7ysK/omEAWo6gl4BpZ9GxxZK65OCLDaz7SdXE3dfCwZmZY45j80B1il+eZ4g", 0);
    CellTextView.setTextSelected(this.cellTextView, true);
    // postInvalidate only queues a redraw, so the selection highlight appears on the next UI pass
    // rather than immediately.
    this.cellTextView.postInvalidate();
    // Fall back to the default operation menu unless a listener handled the long click
    if ((CellTextView.getOnTextLongClickListener(this.cellTextView) == null) || (!CellTextView.getOnTextLongClickListener(this.cellTextView).onTextLongClick(this.cellTextView, CellTextView.getContentText(this.cellTextView))))
      DialogUtils.showTextMenu(CellTextView.getHostContext(this.cellTextView), this.cellTextView.getOnTextOperater());
    // Returning true consumes the long click whichever branch ran, so no ordinary click follows
    // it.
    return true;
  }
}
