package com.syteria.util;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;

/** Views kept for reuse, by kind: a list builds a row from pooled views where it can. */
public class ViewPool {

    private final SparseArray<ArrayList<View>> pool = new SparseArray<ArrayList<View>>();
    private final int maxPerKind;

    public ViewPool() {
        this(16);
    }

    public ViewPool(int maxPerKind) {
        this.maxPerKind = maxPerKind;
    }

    /** A pooled view of the kind (taken out of the pool), or null when there is none. */
    public synchronized View obtainView(int kind) {
        ArrayList<View> views = pool.get(kind);
        if (views == null || views.isEmpty()) {
            return null;
        }
        return views.remove(views.size() - 1);
    }

    /** Gives a view back for reuse (detached from its parent first). */
    public synchronized void recycleView(int kind, View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        ArrayList<View> views = pool.get(kind);
        if (views == null) {
            views = new ArrayList<View>();
            pool.put(kind, views);
        }
        if (views.size() < maxPerKind && !views.contains(view)) {
            views.add(view);
        }
    }
}
