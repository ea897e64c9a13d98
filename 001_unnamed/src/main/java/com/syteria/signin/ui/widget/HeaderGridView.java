/*
 * A grid view that can show header and footer views around the data cells by wrapping the data
 * adapter in a HeaderGridAdapter. Headers and footers are collected as HeaderFooterInfo records,
 * each holding the view, a HeaderFrameLayout around it, extra data and a selectable flag.
 * setAdapter wraps the given adapter only if either list is non-empty at that moment, so headers
 * and footers must be added before it. After each measure the wrapper gets the column count, and
 * performItemClick maps grid positions back to data positions for the header-grid click listener.
 */
package com.syteria.signin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.syteria.widget.ExtendGridView;

import java.util.ArrayList;

import unnamed.HeaderFooterInfo;
import unnamed.HeaderFrameLayout;
import unnamed.HeaderGridAdapter;
import android.widget.AdapterView;

public class HeaderGridView extends ExtendGridView
{
    private static final String TAG = "HeaderGridView";

    private ArrayList headerViews = new ArrayList();

    private ArrayList footerViews = new ArrayList();

    private OnHeaderGridItemClickListener itemClickListener;

    /**
     * Holds the adapter passed to setAdapter, kept unwrapped so click handling can count data
     * items without headers and footers.
     */
    private ListAdapter dataAdapter;


    /**
     * Constructor
     *
     * @param context
     *            The context.
     */
    public HeaderGridView(Context context)
    {
        super(context);
        disableClipChildren();
    }


    public HeaderGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        disableClipChildren();
    }


    public HeaderGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        disableClipChildren();
    }


    /**
     * Child clipping is switched off once here and the public setter is a no-op, so it stays off.
     */
    private void disableClipChildren()
    {
        // 使用super调用，避免setClipChildren被重载
        super.setClipChildren(false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count can change during measuring, so it is handed to the wrapper on every
        // pass.
        ListAdapter adapter = getAdapter();

        if ((adapter != null) && adapter instanceof HeaderGridAdapter)
        {
            ((HeaderGridAdapter) adapter).setNumColumns(getNumColumns());
        }
    }


    @Override
    public void setClipChildren(boolean clipChildren)
    {
        // 什么都不做，防止调用后修改值
    }


    public void addHeaderView(View v, Object data, boolean isSelectable)
    {
        ListAdapter adapter = getAdapter();
        // Allowed only with no adapter yet or an already wrapped one; with a plain adapter no
        // wrapper exists to show the header.
        if ((adapter != null) && !(adapter instanceof HeaderGridAdapter))
        {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }

        HeaderFooterInfo info = new HeaderFooterInfo(null);
        FrameLayout fl = new HeaderFrameLayout(this, getContext());
        fl.addView(v);
        info.view = v;
        info.layout = fl;
        info.data = data;
        info.selectable = isSelectable;
        headerViews.add(info);

        // A wrapper already in place is told to refresh, so the new header appears without calling
        // setAdapter again.
        if ((adapter != null) && (adapter instanceof HeaderGridAdapter))
        {
            ((HeaderGridAdapter) adapter).notifyHeaderFooterChanged();
        }
    }


    public void addHeaderView(View v)
    {
        addHeaderView(v, null, true);
    }


    public int getHeaderCount()
    {
        return headerViews.size();
    }


    public boolean removeHeaderView(View v)
    {
        if (headerViews.size() > 0)
        {
            boolean result = false;
            ListAdapter adapter = getAdapter();
            // Both the wrapper and the local list are updated; the result reports only whether the
            // wrapper found the view.
            if ((adapter != null) && ((HeaderGridAdapter) adapter).removeHeader(v))
            {
                result = true;
            }
            removeFromList(v, headerViews);
            return result;
        }
        return false;
    }


    public void addFooterView(View v, Object data, boolean isSelectable)
    {
        final ListAdapter adapter = getAdapter();
        if ((adapter != null) && !(adapter instanceof HeaderGridAdapter))
        {
            throw new IllegalStateException("Cannot add footer view to grid -- setAdapter has already been called.");
        }

        HeaderFooterInfo info = new HeaderFooterInfo(null);
        FrameLayout fl = new HeaderFrameLayout(this, getContext());
        fl.addView(v);
        info.view = v;
        info.layout = fl;
        info.data = data;
        info.selectable = isSelectable;
        footerViews.add(info);

        if ((adapter != null) && (adapter instanceof HeaderGridAdapter))
        {
            ((HeaderGridAdapter) adapter).notifyHeaderFooterChanged();
        }
    }


    public void addFooterView(View v)
    {
        addFooterView(v, null, true);
    }


    public int getFooterCount()
    {
        return footerViews.size();
    }


    public boolean removeFooterView(View v)
    {
        if (footerViews.size() > 0)
        {
            boolean result = false;
            ListAdapter adapter = getAdapter();
            if ((adapter != null) && ((HeaderGridAdapter) adapter).removeFooter(v))
            {
                result = true;
            }
            removeFromList(v, footerViews);
            return result;
        }
        return false;
    }


    /**
     * Removes the first record whose view is the same object; an unmatched view leaves the list
     * unchanged.
     */
    private void removeFromList(View v, ArrayList list)
    {
        for (int i = 0, size = list.size(); i < size; i++)
        {
            HeaderFooterInfo cf = (HeaderFooterInfo) list.get(i);
            if (cf.view == v)
            {
                list.remove(i);
                break;
            }
        }
    }


    @Override
    public void setAdapter(ListAdapter adapter)
    {
        dataAdapter = adapter;
        if ((headerViews.size() > 0) || (footerViews.size() > 0))
        {
            final HeaderGridAdapter wrapper = new HeaderGridAdapter(headerViews, footerViews, adapter);

            int numColumns = getNumColumns();
            // Column counts of 1 or less are not passed on here; onMeasure passes the count later.
            if (numColumns > 1)
            {
                wrapper.setNumColumns(numColumns);
            }
            adapter = wrapper;
        }

        super.setAdapter(adapter);
    }


    public void setOnHeaderGridItemClickListener(OnHeaderGridItemClickListener listener)
    {
        itemClickListener = listener;
    }


    @Override
    public boolean performItemClick(View view, int position, long id)
    {
        boolean handled = super.performItemClick(view, position, id);
        int private_position = 0;
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderGridAdapter)
        {
            // Offset of the cells taken by the header rows
            HeaderGridAdapter wrapper = (HeaderGridAdapter) adapter;
            // Example: 1 header row with 3 columns takes cells 0 to 2. With 10 data items,
            // position 5 is reported as data position 2, and positions from 13 on belong to
            // footers and reach no listener.
            private_position = wrapper.getHeadersCount() * getNumColumns();
        }
        else
        {
            private_position = 0;
        }
        if (position >= private_position)
        {
            int dataCount = (adapter instanceof HeaderGridAdapter)
                ? (dataAdapter == null ? 0 : dataAdapter.getCount()) : adapter.getCount();
            if (position < dataCount + private_position && itemClickListener != null)
            {
                itemClickListener.onItemClick(this, view, position - private_position, id);
            }
        }

        // The result is that of the normal item click handling; the header-grid listener does not
        // change it.
        return handled;
    }

/**
 * Receives positions counted from the first data cell, with header cells removed.
 */
public interface OnHeaderGridItemClickListener
{

    void onItemClick(AdapterView parent, View v, int position, long id);
}
}
