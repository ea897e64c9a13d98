package com.syteria.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An adapter over a list of items that keeps its own copy of the list, so a list changed
 * elsewhere cannot break it, and answers null for positions outside the list.
 */
public abstract class SafeAdapter extends BaseAdapter {

    private final ArrayList<Object> items = new ArrayList<Object>();

    /** Replaces the items and redraws. */
    public void setItems(Collection items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(Collection items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (!items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public List<Object> getItems() {
        return new ArrayList<Object>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
