/*
 * Grid pager for seal icons: it applies its margin and divider style when built and rebuilds its
 * child views from a BaseAdapter. setAdapter swaps observers, so only the current adapter's data
 * changes trigger fillFromAdapter.
 */
package com.syteria.signin.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import com.syteria.widget.GridViewPager;

public class SealGridViewPager extends GridViewPager
{
  public SealGridViewPager(Context context)
  {
    super(context);
    // configure runs from every constructor and is protected, so subclasses can replace the
    // styling.
    configure(context);
  }

  public SealGridViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    configure(context);
  }

  public SealGridViewPager(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    configure(context);
  }

  protected void configure(Context context)
  {
    Resources resources = getResources();
    // Page margin is 18 times the dimension unit, for example 54 px for a 3 px unit.
    setPageMargin(18 * resources.getDimensionPixelSize(2131427611));
    setShowDividers(2);
    setDividerColor(getResources().getColor(2131362069));
  }

  private BaseAdapter adapter;
  private DataSetObserver adapterObserver;

  /**
   * The seal icons come from the adapter: one child per item, laid out in pages; they are built
   * again whenever the adapter's data changes.
   */
  public void setAdapter(BaseAdapter adapter)
  {
    if ((this.adapter != null) && (this.adapterObserver != null))
      this.adapter.unregisterDataSetObserver(this.adapterObserver);
    this.adapter = adapter;
    this.adapterObserver = null;
    if (adapter != null)
    {
      this.adapterObserver = new DataSetObserver()
      {
        @Override
        public void onChanged()
        {
          fillFromAdapter();
        }

        @Override
        public void onInvalidated()
        {
          fillFromAdapter();
        }
      };
      adapter.registerDataSetObserver(this.adapterObserver);
    }
    fillFromAdapter();
  }

  public BaseAdapter getAdapter()
  {
    return this.adapter;
  }

  private void fillFromAdapter()
  {
    // Each fill drops all children and asks the adapter for fresh views without passing a recycled
    // one, so any change rebuilds the whole grid.
    removeAllViews();
    if (this.adapter == null)
      return;
    int count = this.adapter.getCount();
    for (int i = 0; i < count; i++)
      addView(this.adapter.getView(i, null, this));
  }
}
