package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syteria.cover.ui.activity.CoverCategoryAdapter;
import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity;
import com.syteria.widget.ExtendGridView;

/**
 * The views of one category row of a cover store list (title, grid of covers, dividers), kept as
 * the row's tag. The two adapters that use it name the dividers differently.
 */
public class CategoryViewHolder {
    public TextView titleView;
    public ExtendGridView gridView;
    /** Dividers as CoverCategoryAdapter names them. */
    public View divider;
    public View dividerBottom;
    /** Dividers as the second store tab's adapter names them. */
    public View topDivider;
    public View bottomDivider;
    final Object adapter;

    public CategoryViewHolder(CoverCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    public CategoryViewHolder(QZoneCoverStoreSecondTabActivity.CoverCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
