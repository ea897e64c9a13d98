/*
 * Every add path ends in add(E), which finds the slot by binary search and passes it to
 * BoundedList.add(int, E). Trimming therefore still happens on each insert, and it drops by sorted
 * position: with dropFirst false, the element that sorts last goes.
 */
package com.tencent.component.network.module.monitor.collection;

import java.util.Collection;
import java.util.Comparator;

/**
 * A BoundedList kept in comparator order: every element goes to its sorted place (after equal
 * ones), whatever index it is added at.
 */
public class SortedBoundedList<E> extends BoundedList<E> {
    private final Comparator<? super E> comparator;

    public SortedBoundedList(int maxSize, Comparator<? super E> comparator, boolean dropFirst) {
        super(maxSize, dropFirst);
        this.comparator = comparator;
    }

    /**
     * Upper-bound search. For [1, 3, 3, 5] and 3, mid 2 holds 3 so low becomes 3, then mid 3 holds
     * 5 so high becomes 3; the result 3 puts the new element after both equal ones.
     */
    private int insertionPoint(E element) {
        int low = 0;
        int high = size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (comparator.compare(get(mid), element) <= 0) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }

    @Override
    public boolean add(E element) {
        super.add(insertionPoint(element), element);
        return true;
    }

    @Override
    public void add(int index, E element) {
        add(element);
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        for (E element : elements) {
            add(element);
        }
        // Returns true for any non-empty input, even when trimming removed what was added.
        return !elements.isEmpty();
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> elements) {
        return addAll(elements);
    }
}
