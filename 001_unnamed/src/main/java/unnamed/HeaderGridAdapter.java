/*
 * Maps grid positions onto three bands: header rows, then the wrapped adapter's items plus padding
 * cells, then footer rows. Each position is classified by fixedInfo or by subtracting headerCells,
 * and every query goes through the same arithmetic. The header and footer lists are shared with
 * the grid, which mutates them and then calls notifyHeaderFooterChanged. The column count must be
 * set from the grid, because every row calculation depends on it. Its own observable reports
 * header, footer and column changes, while the wrapped adapter reports item changes to the same
 * observers.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Adapter of HeaderGridView: each header (HeaderFooterInfo) takes a whole row before the wrapped
 * adapter's items and each footer a whole row after them. The first cell of such a row holds the
 * info's layout; the other cells of the row are invisible fillers of the same height. The last
 * row of items is padded with empty cells so the footers start on a new row.
 */
public class HeaderGridAdapter implements WrapperListAdapter, Filterable {

    private final ArrayList headers;

    private final ArrayList footers;

    private final ListAdapter adapter;

    private final boolean isFilterable;

    private final DataSetObservable observable = new DataSetObservable();

    private boolean allEnabled;

    private int numColumns = 1;

    public HeaderGridAdapter(ArrayList headers, ArrayList footers, ListAdapter adapter) {
        this.adapter = adapter;
        this.isFilterable = adapter instanceof Filterable;
        // Null lists become empty ones, so later size and index calls need no null checks.
        this.headers = headers != null ? headers : new ArrayList();
        this.footers = footers != null ? footers : new ArrayList();
        // Cached because the value depends only on the header and footer lists, and it is
        // recomputed whenever they change.
        this.allEnabled = areAllEnabled(this.headers) && areAllEnabled(this.footers);
    }

    private static boolean areAllEnabled(ArrayList infos) {
        for (Object info : infos) {
            if (!((HeaderFooterInfo) info).selectable) {
                return false;
            }
        }
        return true;
    }

    public int getHeadersCount() {
        return this.headers.size();
    }

    public int getFootersCount() {
        return this.footers.size();
    }

    public void setNumColumns(int numColumns) {
        // A zero column count would make the modulo and division below fail.
        if (numColumns < 1) {
            throw new IllegalArgumentException("Number of columns must be 1 or more");
        }
        if (this.numColumns != numColumns) {
            this.numColumns = numColumns;
            // Every position shifts when the column count changes, so observers must relayout.
            notifyHeaderFooterChanged();
        }
    }

    /** Called by the grid after it added a header or footer to the lists it shares with this. */
    public void notifyHeaderFooterChanged() {
        this.allEnabled = areAllEnabled(this.headers) && areAllEnabled(this.footers);
        this.observable.notifyChanged();
    }

    public boolean removeHeader(View v) {
        return removeFrom(this.headers, v);
    }

    public boolean removeFooter(View v) {
        return removeFrom(this.footers, v);
    }

    private boolean removeFrom(ArrayList infos, View v) {
        for (int i = 0; i < infos.size(); i++) {
            if (((HeaderFooterInfo) infos.get(i)).view == v) {
                // Views are matched by identity and only the first match is removed.
                infos.remove(i);
                notifyHeaderFooterChanged();
                return true;
            }
        }
        return false;
    }

    private int itemCount() {
        return this.adapter != null ? this.adapter.getCount() : 0;
    }

    /** Empty cells that complete the last row of items. */
    private int padCount() {
        // For example, 7 items in 3 columns leave a remainder of 1, so 2 pad cells complete the
        // row.
        int rest = itemCount() % this.numColumns;
        return rest == 0 ? 0 : this.numColumns - rest;
    }

    private int headerCells() {
        return this.headers.size() * this.numColumns;
    }

    @Override
    public boolean isEmpty() {
        return (this.adapter == null || this.adapter.isEmpty()) && this.headers.isEmpty() && this.footers.isEmpty();
    }

    @Override
    public int getCount() {
        // For example, 2 headers, 3 columns, 7 items and 1 footer give 6 + 7 + 2 + 3 = 18 cells.
        return headerCells() + itemCount() + padCount() + this.footers.size() * this.numColumns;
    }

    /** The header or footer info of a row cell, or null when the position is an item or a pad. */
    private HeaderFooterInfo fixedInfo(int position) {
        int head = headerCells();
        if (position < head) {
            // Dividing by the column count maps every cell of a row to the same header, so
            // positions 3 to 5 in 3 columns give header 1.
            return (HeaderFooterInfo) this.headers.get(position / this.numColumns);
        }
        int footerStart = head + itemCount() + padCount();
        if (position >= footerStart) {
            int offset = position - footerStart;
            if (offset >= this.footers.size() * this.numColumns) {
                // Positions past the last footer row are out of range rather than silently mapped.
                throw new ArrayIndexOutOfBoundsException(position);
            }
            return (HeaderFooterInfo) this.footers.get(offset / this.numColumns);
        }
        return null;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return this.allEnabled && (this.adapter == null || this.adapter.areAllItemsEnabled());
    }

    @Override
    public boolean isEnabled(int position) {
        HeaderFooterInfo info = fixedInfo(position);
        if (info != null) {
            // Only a row's first cell, which holds the layout, can be selected, and only if the
            // info allows it.
            return position % this.numColumns == 0 && info.selectable;
        }
        int item = position - headerCells();
        // Pad cells fall at or beyond itemCount and are never enabled.
        return item < itemCount() && this.adapter.isEnabled(item);
    }

    @Override
    public Object getItem(int position) {
        HeaderFooterInfo info = fixedInfo(position);
        if (info != null) {
            // Filler cells of a header or footer row report no item.
            return position % this.numColumns == 0 ? info.data : null;
        }
        int item = position - headerCells();
        return item < itemCount() ? this.adapter.getItem(item) : null;
    }

    @Override
    public long getItemId(int position) {
        int item = position - headerCells();
        // A negative item means a header position, and one past the items means a pad or footer
        // cell, and both get -1.
        if (this.adapter != null && item >= 0 && item < itemCount()) {
            return this.adapter.getItemId(item);
        }
        return -1L;
    }

    @Override
    public boolean hasStableIds() {
        return this.adapter != null && this.adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderFooterInfo info = fixedInfo(position);
        if (info != null) {
            if (position % this.numColumns == 0) {
                // The info's own layout is returned as is and convertView is ignored, so the same
                // view instance always fills this cell.
                return info.layout;
            }
            if (convertView == null) {
                convertView = new View(parent.getContext());
            }
            convertView.setVisibility(View.INVISIBLE);
            // The filler copies the layout's current height so the grid row keeps one height, and
            // it reads 0 until the layout has been laid out.
            convertView.setMinimumHeight(info.layout.getHeight());
            return convertView;
        }
        int item = position - headerCells();
        if (item < itemCount()) {
            return this.adapter.getView(item, convertView, parent);
        }
        if (convertView == null) {
            convertView = new View(parent.getContext());
        }
        // Pad cells stay invisible but still take up their grid slot, which pushes the footers
        // onto a new row.
        convertView.setVisibility(View.INVISIBLE);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        HeaderFooterInfo info = fixedInfo(position);
        if (info != null) {
            // The row's first cell is a header/footer, which the grid does not recycle.
            return position % this.numColumns == 0 ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER : fillerType();
        }
        int item = position - headerCells();
        if (item < itemCount()) {
            return this.adapter.getItemViewType(item);
        }
        return fillerType();
    }

    private int fillerType() {
        // Wrapped types run from 0 to count-1, so the index equal to the count is the one extra
        // type that getViewTypeCount adds.
        return this.adapter != null ? this.adapter.getViewTypeCount() : 1;
    }

    @Override
    public int getViewTypeCount() {
        return this.adapter != null ? this.adapter.getViewTypeCount() + 1 : 2;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers join both sources so they hear about header, footer and column changes as well
        // as item changes.
        this.observable.registerObserver(observer);
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observable.unregisterObserver(observer);
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public Filter getFilter() {
        // This is null when the wrapped adapter cannot filter, a value fixed at construction.
        return this.isFilterable ? ((Filterable) this.adapter).getFilter() : null;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return this.adapter;
    }
}
