package com.syteria.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a tab host: one data item per tab, from which the subclass makes the tab's view, its
 * content view and its tag. Observers are told when the data changes.
 */
public abstract class TabHostAdapter {

    private final DataSetObservable observable = new DataSetObservable();
    private final ArrayList<Object> data = new ArrayList<Object>();

    /** The view of the tab at position (convertView is an earlier one to reuse, or null). */
    public abstract View getTabView(int position, String tag, View convertView);

    /** The content shown while the tab at position is selected. */
    public abstract View getContentView(int position, String tag, View convertView);

    /** A tag that tells the tab apart from the others. */
    public abstract String getTabTag(int position);

    /** Replaces the tabs' data and tells the observers. */
    public void setData(List list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public Object getTabData(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getCount() {
        return data.size();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
