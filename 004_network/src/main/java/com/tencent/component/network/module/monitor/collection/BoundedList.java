/*
 * Each add and addAll override lets ArrayList insert first and only then trims, so the list
 * briefly holds more than maxSize. With maxSize 3 and [a, b, c], adding d gives [b, c, d] when
 * dropFirst is true, but [a, b, c] when false, because the last element is then the one just
 * added.
 */
package com.tencent.component.network.module.monitor.collection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that keeps at most maxSize elements: each add beyond that drops one element, the first
 * when dropFirst is true, else the last.
 */
public class BoundedList<E> extends ArrayList<E> {
    private final int maxSize;
    private final boolean dropFirst;

    public BoundedList(int maxSize, boolean dropFirst) {
        // A maxSize of zero or less means no bound, and the capacity of maxSize + 1 leaves room
        // for the one extra element held before trimming.
        super(maxSize > 0 ? maxSize + 1 : 10);
        this.maxSize = maxSize > 0 ? maxSize : Integer.MAX_VALUE;
        this.dropFirst = dropFirst;
    }

    public int getMaxSize() {
        return maxSize;
    }

    protected void trim() {
        while (size() > maxSize) {
            remove(dropFirst ? 0 : size() - 1);
        }
    }

    @Override
    public boolean add(E element) {
        boolean added = super.add(element);
        trim();
        return added;
    }

    @Override
    public void add(int index, E element) {
        super.add(index, element);
        trim();
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        boolean added = super.addAll(elements);
        trim();
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> elements) {
        boolean added = super.addAll(index, elements);
        trim();
        return added;
    }
}
