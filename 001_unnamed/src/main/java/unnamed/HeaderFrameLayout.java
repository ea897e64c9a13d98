package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.syteria.signin.ui.widget.HeaderGridView;

/**
 * Frame that holds a header or footer view of HeaderGridView and spans the grid's whole inner
 * width, whatever column width the grid gives the cell.
 */
public class HeaderFrameLayout extends FrameLayout {

    private final HeaderGridView grid;

    public HeaderFrameLayout(HeaderGridView grid, Context context) {
        super(context);
        this.grid = grid;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = this.grid.getMeasuredWidth() - this.grid.getPaddingLeft() - this.grid.getPaddingRight();
        if (width > 0) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
                    View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                            ? View.MeasureSpec.EXACTLY : View.MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
