package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syteria.cover.ui.activity.QZoneCoverStoreSecondTabActivity.CoverCategoryAdapter;
import com.syteria.widget.ExtendGridView;

/**
 * Holds the views of one category row so the adapter can reuse them.
 */
public class CoverCategoryViewHolder
{
  public TextView titleView;
  public ExtendGridView gridView;
  public View headerView;
  public View footerView;
  final CoverCategoryAdapter adapter;

  public CoverCategoryViewHolder(CoverCategoryAdapter adapter)
  {
    this.adapter = adapter;
  }
}
