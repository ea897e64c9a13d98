/*
 * Reacts to the two outcomes of a CellTextView's text menu. Copying passes the view's copy text to
 * copyText. Both copying and dismissing clear the selection flag and schedule a redraw, so the
 * highlight is removed however the menu ends.
 */
package unnamed;

import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CellTextViewTextOperater
  implements CellTextView.OnTextOperater
{
  final CellTextView cellTextView;

  public CellTextViewTextOperater(CellTextView cellTextView)
  {
    this.cellTextView = cellTextView;
  }

  @Override
  public void onCopy()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du7g9euuOP+XvqMcVfcgEI2LOcjLDOom/eRquXN94lglNz+g/WJlRs/y", 0);
    // The copy text is read from the view at the moment of copying, not captured when the menu
    // opened.
    this.cellTextView.copyText(CellTextView.getCopyText(this.cellTextView));
    CellTextView.setTextSelected(this.cellTextView, false);
    this.cellTextView.postInvalidate();
  }

  @Override
  public void onDismiss()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du7g9euuOP+XvqMcVfcgEI2LOcjLDOom/eRquXN94lglN3fVi/Wj+1GW", 0);
    CellTextView.setTextSelected(this.cellTextView, false);
    this.cellTextView.postInvalidate();
  }
}
