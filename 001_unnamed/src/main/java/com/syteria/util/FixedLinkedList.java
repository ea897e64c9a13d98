package com.syteria.util;

import java.util.Collection;
import java.util.LinkedList;

/**
 * A list that holds at most a fixed number of elements: past it, elements are dropped from the
 * front (the oldest), or, when asked to keep the front, from the end.
 */
public class FixedLinkedList extends LinkedList {

    private final int maxSize;
    private final boolean keepFront;

    public FixedLinkedList(int maxSize) {
        this(maxSize, false);
    }

    public FixedLinkedList(int maxSize, boolean keepFront) {
        this.maxSize = maxSize;
        this.keepFront = keepFront;
    }

    public int getMaxSize() {
        return maxSize;
    }

    private void trim() {
        while (maxSize > 0 && size() > maxSize) {
            if (keepFront) {
                removeLast();
            } else {
                removeFirst();
            }
        }
    }

    @Override
    public boolean add(Object o) {
        boolean added = super.add(o);
        trim();
        return added;
    }

    @Override
    public void add(int index, Object o) {
        super.add(index, o);
        trim();
    }

    @Override
    public boolean addAll(Collection c) {
        boolean added = super.addAll(c);
        trim();
        return added;
    }

    @Override
    public boolean addAll(int index, Collection c) {
        boolean added = super.addAll(index, c);
        trim();
        return added;
    }

    @Override
    public void addFirst(Object o) {
        super.addFirst(o);
        trim();
    }

    @Override
    public void addLast(Object o) {
        super.addLast(o);
        trim();
    }
}
