package unnamed;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteria.widget.ExtendGridView;

/**
 * Holds the views of one category row so the adapter can reuse them. headerView and footerView
 * are the row's top and bottom dividers.
 */
public class CoverCategoryViewHolder
{
  public TextView titleView;
  public ExtendGridView gridView;
  public View headerView;
  public View footerView;
  final BaseAdapter adapter;

  public CoverCategoryViewHolder(BaseAdapter adapter)
  {
    this.adapter = adapter;
  }
}
