/*
 * A FrameLayout whose measured width follows a HeaderGridView: it is sized to the grid's measured
 * width minus the grid's left and right padding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.syteria.signin.ui.widget.HeaderGridView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class HeaderGridWrapper extends FrameLayout
{
  final HeaderGridView gridView;

  public HeaderGridWrapper(HeaderGridView gridView, Context paramContext)
  {
    super(paramContext);
    this.gridView = gridView;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhCXmsMf8L2K2x8MH6zDptE6Ts16VGI+tDdZt5N1L408lXc301MIi29e6sk2Iz9GadnivA/P4xVL0=", 0);
    int mode = View.MeasureSpec.getMode(widthMeasureSpec);
    // Example: a grid measured at 720 px with 16 px padding on each side gives a 688 px width
    // spec. The incoming width mode is kept and the height spec is passed on unchanged. The grid's
    // width is read now, so the result follows the grid's latest measure.
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.gridView.getMeasuredWidth() - this.gridView.getPaddingLeft() - this.gridView.getPaddingRight(), mode), heightMeasureSpec);
  }
}
