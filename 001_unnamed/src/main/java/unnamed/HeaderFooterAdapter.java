/*
 * Wraps a ListAdapter so that a multi-column grid can show full-width header and footer rows
 * around the wrapped items. Positions run in this order: each header as one row of numColumns
 * cells, then the wrapped items, then padCount empty cells that finish the items' last row, then
 * each footer as one row. Only column 0 of a header or footer row gets the stored view, and the
 * other cells are invisible placeholders. Every position lookup subtracts the header block first,
 * then the item count and padding. The padding value is cached by getCount, so other lookups see a
 * column or data change once getCount has run.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderFooterAdapter
  implements Filterable, WrapperListAdapter
{
  /**
   * Lists of FixedViewInfo entries, stored by reference so the caller and this adapter share them;
   * getHeaderCount and getFooterCount treat a null list as empty.
   */
  ArrayList footers;
  ArrayList headers;
  // last view returned by the wrapped adapter; its size is copied to the padding cells
  private View spacerView;
  /**
   * True when every header and footer entry is selectable. It is recomputed only in the
   * constructor and the two remove methods, so entries added straight to the lists are not
   * reflected.
   */
  boolean allEnabled;
  // empty cells that complete the last row of the wrapped adapter's items
  private int padCount;
  /**
   * Fixed at construction, so getFilter hands back the wrapped adapter's filter, or null, without
   * checking the type again.
   */
  private final boolean wrappedIsFilterable;
  private final ListAdapter listAdapter;
  /**
   * Carries header, footer and column changes to observers; wrapped data changes reach the same
   * observers through their registration on the wrapped adapter.
   */
  private final DataSetObservable dataSetObservable = new DataSetObservable();
  /**
   * Starts at 1, so the constructor's padding calculation always yields 0 until setNumColumns
   * changes it.
   */
  private int numColumns = 1;

  public HeaderFooterAdapter(ArrayList headers, ArrayList footers, ListAdapter listAdapter)
  {
    this.listAdapter = listAdapter;
    this.wrappedIsFilterable = (listAdapter instanceof Filterable);
    // One of the two lists may be null, but not both.
    if ((headers == null) && (footers == null))
      throw new IllegalArgumentException("must set header or footer");
    if (this.listAdapter != null)
    {
      if (this.listAdapter.getCount() % this.numColumns == 0)
        this.padCount = 0;
      else
        this.padCount = (this.numColumns - this.listAdapter.getCount() % this.numColumns);
    }
    this.headers = headers;
    this.footers = footers;
    this.allEnabled = (allItemsEnabled(this.headers) && allItemsEnabled(this.footers));
  }

  public int getHeaderCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHbltrSUJ0SE+zwKOwaUsBrCedDc9Y/TTsWJ", 0);
    return this.headers == null ? 0 : this.headers.size();
  }

  public int getFooterCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHbl3umooDXM/1u3VwYMocYaudDc9Y/TTsWJ", 0);
    return this.footers == null ? 0 : this.footers.size();
  }

  @Override
  public boolean isEmpty()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblNLN8e34IT90D3ZSvkL6zEw==", 0);
    // Only the wrapped adapter decides emptiness, so an adapter with headers but no wrapped items
    // still reports empty.
    return (this.listAdapter == null) || (this.listAdapter.isEmpty());
  }

  public void setNumColumns(int numColumns)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblSxlpa4Dc48WFXx2b1CydafyiUK7GbzM7", 0);
    // A value of 0 would divide by zero in every position lookup.
    if (numColumns < 1)
      throw new IllegalArgumentException("Number of columns must be 1 or more");
    // Observers hear only of a real change; padCount is refreshed on the next getCount.
    if (this.numColumns != numColumns)
    {
      this.numColumns = numColumns;
      notifyDataChanged();
    }
  }

  private boolean allItemsEnabled(ArrayList paramArrayList)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblDXUyPtbrvhmHKnpHHFlYNLC9nU7bQaxvE2mmgTXyzq+eu3cPOhAWQS7CGq1gjpVH", 0);
    // A null list counts as all-selectable, and the scan stops at the first entry whose
    // isSelectable is false.
    if (paramArrayList != null)
    {
      Iterator localIterator = paramArrayList.iterator();
      while (localIterator.hasNext())
      {
        if (!((FixedViewInfo)localIterator.next()).isSelectable)
          return false;
      }
    }
    return true;
  }

  public boolean removeHeader(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblj53PaouabHAio6S5oM31OAntp40sWEkZ", 0);
    // Matches by view identity and removes only the first matching entry. allEnabled is then
    // refreshed before observers are told.
    for (int i = 0; i < this.headers.size(); i++)
    {
      if (((FixedViewInfo)this.headers.get(i)).view == paramView)
      {
        this.headers.remove(i);
        this.allEnabled = (allItemsEnabled(this.headers) && allItemsEnabled(this.footers));
        this.dataSetObservable.notifyChanged();
        return true;
      }
    }
    return false;
  }

  public boolean removeFooter(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblj53PaouabHDGYAhWK2s3rgntp40sWEkZ", 0);
    // Uses the same identity match and refresh as removeHeader, applied to the footer list.
    for (int i = 0; i < this.footers.size(); i++)
    {
      if (((FixedViewInfo)this.footers.get(i)).view == paramView)
      {
        this.footers.remove(i);
        this.allEnabled = (allItemsEnabled(this.headers) && allItemsEnabled(this.footers));
        this.dataSetObservable.notifyChanged();
        return true;
      }
    }
    return false;
  }

  @Override
  public int getCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblX4WO9SiTqNxf2mkjzZg9fw==", 0);
    if (this.listAdapter != null)
    {
      // With 3 columns, 2 headers, 7 items and 1 footer, 7 % 3 = 1 gives padCount = 2, so the
      // count is 2*3 + 1*3 + 2 + 7 = 18. Positions 0–5 are headers, 6–12 items, 13–14 padding and
      // 15–17 the footer.
      if (this.listAdapter.getCount() % this.numColumns == 0)
        this.padCount = 0;
      else
        this.padCount = (this.numColumns - this.listAdapter.getCount() % this.numColumns);
      return getHeaderCount() * this.numColumns + getFooterCount() * this.numColumns + this.padCount + this.listAdapter.getCount();
    }
    // Without a wrapped adapter only header and footer rows exist, and no padding is added.
    return getHeaderCount() * this.numColumns + getFooterCount() * this.numColumns;
  }

  @Override
  public boolean areAllItemsEnabled()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblDXUyPtbrvhkrFS8UywnKpcFTakKDXszhLsIarWCOlUc=", 0);
    // With no wrapped adapter this answers true even when some header or footer is not selectable.
    return (this.listAdapter == null) || ((this.allEnabled) && (this.listAdapter.areAllItemsEnabled()));
  }

  @Override
  public boolean isEnabled(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblzOl5Np4afcVqS/6VrzK50XoaA12gNtfe", 0);
    int i = getHeaderCount();
    int j = i * this.numColumns;
    // In a header row only the column-0 cell can be enabled, and only if that header is
    // selectable; placeholders are always disabled.
    if (paramInt < j)
      return (paramInt % this.numColumns == 0) && (((FixedViewInfo)this.headers.get(paramInt / this.numColumns)).isSelectable);
    int k = 0;
    if (this.listAdapter != null)
    {
      k = this.listAdapter.getCount();
      // Wrapped positions are shifted by the header block j; in the example, position 6 with j = 6
      // asks the wrapped adapter about item 0.
      if (paramInt - j < k)
        return this.listAdapter.isEnabled(paramInt - j);
      // Padding cells are never enabled.
      if (paramInt - j < k + this.padCount)
        return false;
    }
    if (paramInt >= getCount())
      throw new ArrayIndexOutOfBoundsException(paramInt);
    // m is the offset into the footer block. Because the block starts on a row boundary, position
    // % numColumns still gives the column; position 16 gives m = 1, footer 0, column 1, and so
    // false.
    int m = paramInt - j - k - this.padCount;
    return (paramInt % this.numColumns == 0) && (((FixedViewInfo)this.footers.get(m / this.numColumns)).isSelectable);
  }

  @Override
  public Object getItem(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHbl3vlZRMenvajjQaEKr/8GAC7CGq1gjpVH", 0);
    int i = getHeaderCount();
    int j = i * this.numColumns;
    if (paramInt < j)
    {
      // Column 0 returns the header's data, while header placeholders have no item and return
      // null.
      if (paramInt % this.numColumns == 0)
        return ((FixedViewInfo)this.headers.get(paramInt / this.numColumns)).data;
      return null;
    }
    int k = 0;
    if (this.listAdapter != null)
    {
      k = this.listAdapter.getCount();
      if (paramInt - j < k)
        return this.listAdapter.getItem(paramInt - j);
      if (paramInt - j < k + this.padCount)
        return null;
    }
    // Unlike a header placeholder, a footer placeholder position throws instead of returning null.
    if ((paramInt >= getCount()) || (paramInt % this.numColumns != 0))
      throw new ArrayIndexOutOfBoundsException(paramInt);
    int m = paramInt - j - k - this.padCount;
    return ((FixedViewInfo)this.footers.get(m / this.numColumns)).data;
  }

  @Override
  public long getItemId(int position)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHbl3vlZRMenvagMou2AqKte+HoaA12gNtfe", 0);
    int i = getHeaderCount();
    int j = i * this.numColumns;
    // Only wrapped items have ids, so headers, placeholders, padding and footers all get -1.
    if ((this.listAdapter != null) && (position >= j))
    {
      if (position - j < this.listAdapter.getCount())
        return this.listAdapter.getItemId(position - j);
    }
    return -1L;
  }

  @Override
  public boolean hasStableIds()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHbl477528t97qvC6gVQOBrEQ8xRscquykUN", 0);
    if (this.listAdapter != null)
      return this.listAdapter.hasStableIds();
    return false;
  }

  @Override
  public View getView(int position, View paramView, ViewGroup parent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblXpB/M0lQHEfIHTAguXC2qEWbv9cMnjXmGCdow9LyIEE=", 0);
    int i = getHeaderCount();
    int j = i * this.numColumns;
    if (position < j)
    {
      View localView3 = ((FixedViewInfo)this.headers.get(position / this.numColumns)).layoutView;
      // Column 0 returns the header's own layout view. Other cells reuse the recycled view or
      // create a blank one, hidden but given the header's current width and height as minimums so
      // the row keeps its shape.
      if (position % this.numColumns == 0)
        return localView3;
      if (paramView == null)
        paramView = new View(parent.getContext());
      paramView.setVisibility(View.INVISIBLE);
      paramView.setMinimumHeight(localView3.getHeight());
      paramView.setMinimumWidth(localView3.getWidth());
      return paramView;
    }
    int k = 0;
    if (this.listAdapter != null)
    {
      k = this.listAdapter.getCount();
      if (position - j < k)
      {
        View localView1 = this.listAdapter.getView(position - j, paramView, parent);
        // The view for the last wrapped item is kept so that padding cells can copy its size.
        if (position - j == -1 + this.listAdapter.getCount())
          this.spacerView = localView1;
        return localView1;
      }
      // Padding cells are always new views, sized from spacerView, which is set when getView
      // serves the last wrapped item.
      if (position - j < k + this.padCount)
      {
        View localView2 = new View(parent.getContext());
        localView2.setVisibility(View.VISIBLE);
        int m = this.spacerView.getHeight();
        localView2.setMinimumWidth(this.spacerView.getWidth());
        localView2.setMinimumHeight(m);
        return localView2;
      }
    }
    if (position >= getCount())
      throw new ArrayIndexOutOfBoundsException(position);
    int n = position - j - k - this.padCount;
    View localView4 = ((FixedViewInfo)this.footers.get(n / this.numColumns)).layoutView;
    // Footer placeholders copy only the footer's height, not its width.
    if (position % this.numColumns == 0)
      return localView4;
    if (paramView == null)
      paramView = new View(parent.getContext());
    paramView.setVisibility(View.INVISIBLE);
    paramView.setMinimumHeight(localView4.getHeight());
    return paramView;
  }

  @Override
  public int getItemViewType(int position)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHbl3vlZRMenvagiTr8uVw5pSPkwfN8HA+Y5LsIarWCOlUc=", 0);
    int i = getHeaderCount();
    int j = i * this.numColumns;
    // Placeholder cells use the extra type numbered right after the wrapped adapter's types, or 1
    // with no wrapped adapter. This matches the extra type that getViewTypeCount reserves.
    if ((position < j) && (position % this.numColumns != 0))
    {
      if (this.listAdapter != null)
        return this.listAdapter.getViewTypeCount();
      return 1;
    }
    // Wrapped items keep the wrapped adapter's own types.
    if ((this.listAdapter != null) && (position >= j))
    {
      int k = position - j;
      if (k < this.listAdapter.getCount())
        return this.listAdapter.getItemViewType(k);
    }
    // Padding cells never fall in column 0, because the header block is whole rows and padding
    // exists only when the items leave a partial row. So they also get the placeholder type.
    if ((position < getCount()) && (position % this.numColumns != 0))
    {
      if (this.listAdapter != null)
        return this.listAdapter.getViewTypeCount();
      return 1;
    }
    // Column-0 header and footer cells, and out-of-range positions, get -2, which AdapterView
    // treats as a header or footer type and does not recycle.
    return -2;
  }

  @Override
  public int getViewTypeCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblXpB/M0lQHEdfAMXVYCfltl/aaSPNmD1/", 0);
    // Reserves one type beyond the wrapped adapter's for placeholder cells, or 2 types when there
    // is no wrapped adapter.
    if (this.listAdapter != null)
      return 1 + this.listAdapter.getViewTypeCount();
    return 2;
  }

  @Override
  public void registerDataSetObserver(DataSetObserver paramDataSetObserver)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHbldcMQbNqmOFAFosvOvD4LoVWrY8cQVUnicdc/+dHKaMBVq2PHEFVJ4qesL9fTfSHS", 0);
    // Registering with both lets an observer hear header and footer changes from this adapter and
    // data changes from the wrapped one; unregistering mirrors this.
    this.dataSetObservable.registerObserver(paramDataSetObserver);
    if (this.listAdapter != null)
      this.listAdapter.registerDataSetObserver(paramDataSetObserver);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver paramDataSetObserver)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblbFHGXpfSyOqEbkllv119EbcgNUjeYbDYpioBLGqxId23IDVI3mGw2JxSwerQRTyZ", 0);
    this.dataSetObservable.unregisterObserver(paramDataSetObserver);
    if (this.listAdapter != null)
      this.listAdapter.unregisterDataSetObserver(paramDataSetObserver);
  }

  @Override
  public Filter getFilter()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHbl3umooDXM/1uYGZS5CWCe1Q==", 0);
    if (this.wrappedIsFilterable)
      return ((Filterable)this.listAdapter).getFilter();
    return null;
  }

  @Override
  public ListAdapter getWrappedAdapter()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHbloBio57Sg+K+sGKjAJitj4U7U7TpYLZmy", 0);
    return this.listAdapter;
  }

  public void notifyDataChanged()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRlTSq2qtUVY8VUJY4j7lfhlDzWm/wBHULGQSWZg9bd1Pjr1wLqgHblu1tGsV8Q2P3cMm86gd5n7GYP5U5gOUBdzFGxyq7KRQ0=", 0);
    // Reaches only the observers registered here; the wrapped adapter is not told.
    this.dataSetObservable.notifyChanged();
  }
}
