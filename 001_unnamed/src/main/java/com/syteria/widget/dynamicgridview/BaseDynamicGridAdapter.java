/*
 * Mirrors a backing list as a list of ItemHolder wrappers that the grid shows, with one id per
 * wrapper, so equal items still get distinct stable ids. A DynamicArrayList calls the on*
 * callbacks before it changes, so entries follow it. Moves and removals started from the grid run
 * the other way: entries change first, then the change is written back through the
 * DoListWriteInterface given in onAttach. Each change records a range of positions and a pending
 * flag, which isPositionShifted reads during layout.
 */
package com.syteria.widget.dynamicgridview;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public abstract class BaseDynamicGridAdapter<T> extends AbstractDynamicGridAdapter implements OnListWriteListener<T> {
    /**
     * First and last positions touched by the latest change; isPositionShifted sets both to -1
     * once it is asked about the last position.
     */
    private int minChangedPosition;
    private int maxChangedPosition;
    /**
     * True from a change until isPositionShifted is asked about the last position or finds no
     * range.
     */
    private boolean hasPendingMove;
    /**
     * Set by onAttach; while null, grid-side moves and removals change only entries.
     */
    private DoListWriteInterface<T> listWriter;
    private Context context;
    private ArrayList<ItemHolder<T>> entries;
    /**
     * Reused by getItems, so every call returns this same list object, refilled.
     */
    private ArrayList<T> itemsCache;
    public boolean enabled;
    public static final int DEFAULT_VALUE = 99;

    public BaseDynamicGridAdapter(Context context) {
        // references MobileQQ for the dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.entries = new ArrayList();
        this.itemsCache = new ArrayList();
        this.enabled = true;
        this.context = context;
    }

    @Override
    public void onAttach(DoListWriteInterface<T> listWriter) {
        this.listWriter = listWriter;
    }

    @Override
    public void onItemInserted(int index, T element) {
        // Only indexes 0..size are accepted, as the list's own add; any other index leaves the
        // entries unchanged.
        if(index >= 0 && index <= this.entries.size()) {
            // Each element gets a fresh wrapper, so duplicate or null elements each get their own
            // id.
            ItemHolder dynamicEntry = new ItemHolder(element);
            this.entries.add(index, dynamicEntry);
            this.assignId(dynamicEntry);
        }

    }

    @Override
    public void onItemAdded(T element) {
        ItemHolder dynamicEntry = new ItemHolder(element);
        this.entries.add(dynamicEntry);
        this.assignId(dynamicEntry);
    }

    @Override
    public void onItemsInserted(int index, Collection<? extends T> collection) {
        if(index >= 0 && index <= this.entries.size()) {
            List list = this.wrapEntries(collection);
            this.assignIds(list);
            this.entries.addAll(index, list);
        }

    }

    @Override
    public void onItemsAdded(Collection<? extends T> collection) {
        List list = this.wrapEntries(collection);
        this.assignIds(list);
        this.entries.addAll(list);
    }

    @Override
    public void onCleared() {
        this.clearIds();
        this.entries.clear();
    }

    @Override
    public void onItemRemovedAt(int index) {
        // Unlike removeItemAt, this neither writes back nor notifies, since the list makes the
        // removal itself right after this call.
        if(index >= 0 && index < this.entries.size()) {
            this.removeId(this.entries.get(index));
            this.entries.remove(index);
            // Example: with 5 entries, removing index 1 leaves 4, giving the changed range 1..3.
            this.minChangedPosition = index;
            this.maxChangedPosition = this.getCount() - 1;
            this.hasPendingMove = true;
        }

    }

    @Override
    public void onItemRemoved(Object value) {
        int i = 0;

        // Matching uses ==, and only the first wrapper holding that exact object is removed.
        for(Iterator i$ = this.entries.iterator(); i$.hasNext(); ++i) {
            ItemHolder curItem = (ItemHolder)i$.next();
            if(curItem.item == value) {
                this.removeId(curItem);
                i$.remove();
                this.minChangedPosition = i;
                this.maxChangedPosition = this.getCount() - 1;
                this.hasPendingMove = true;
                break;
            }
        }

    }

    @Override
    public void onItemChanged(int index, T newValue) {
        // The wrapper is kept and only its item replaced, so the position keeps its stable id.
        if(index >= 0 && index < this.entries.size()) {
            ItemHolder dynamicEntry = this.entries.get(index);
            dynamicEntry.item = newValue;
            this.minChangedPosition = index;
            this.maxChangedPosition = this.getCount() - 1;
            this.hasPendingMove = true;
        }

    }

    /**
     * Rebuilds entries and ids only; the backing list is not written and notifyDataSetChanged is
     * not called here.
     */
    public void setItems(List<T> items) {
        this.clearIds();
        this.entries.clear();
        this.onItemsAdded(items);
    }

    /**
     * Grid-side removal: entries change first, then the backing list through doRemove, which on a
     * DynamicArrayList skips the listener, so onItemRemovedAt does not run again.
     */
    public void removeItemAt(int position) {
        if(position >= 0 && position < this.entries.size()) {
            this.removeId(this.entries.get(position));
            this.entries.remove(position);
            if(this.listWriter != null) {
                this.listWriter.doRemove(position);
            }

            this.minChangedPosition = position;
            this.maxChangedPosition = this.getCount() - 1;
            this.hasPendingMove = true;
            this.notifyDataSetChanged();
        }

    }

    @Override
    public T getItem(int position) {
        ItemHolder<T> dynamicEntry = this.getEntry(position);
        return dynamicEntry == null?null:dynamicEntry.item;
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public ItemHolder<T> getEntry(int position) {
        return position >= 0 && position < this.entries.size()?(ItemHolder)this.entries.get(position):null;
    }

    /**
     * Moves the entry at oldPosition to newPosition by copying each movable entry between them one
     * step toward oldPosition, then placing the saved entry at newPosition. Example: with A,B,C,D,
     * a move from 0 to 2 copies B to 0 and C to 1, then puts A at 2, giving B,C,A,D. Each copy is
     * also written to the backing list through doSet.
     */
    private void shiftEntries(int oldPosition, int newPosition) {
        ItemHolder dynamicEntry = (ItemHolder)this.entries.get(oldPosition);
        if(oldPosition < newPosition) {
            for(int i = oldPosition + 1; i <= newPosition && oldPosition <= newPosition; ++i) {
                if(this.isItemMovable(i)) {
                    this.entries.set(oldPosition, this.entries.get(i));
                    if(this.listWriter != null) {
                        this.listWriter.doSet(oldPosition, this.entries.get(i).item);
                    }

                    ++oldPosition;

                    // Advances the copy target past positions that may not move, so pinned entries
                    // keep their slots.
                    while(!this.isItemMovable(oldPosition)) {
                        ++oldPosition;
                    }
                }
            }
        } else if(oldPosition > newPosition) {
            for(int i = oldPosition - 1; i >= newPosition && oldPosition >= newPosition; --i) {
                if(this.isItemMovable(i)) {
                    this.entries.set(oldPosition, this.entries.get(i));
                    if(this.listWriter != null) {
                        this.listWriter.doSet(oldPosition, this.entries.get(i).item);
                    }

                    --oldPosition;

                    while(!this.isItemMovable(oldPosition)) {
                        --oldPosition;
                    }
                }
            }
        }

        this.entries.set(newPosition, dynamicEntry);
        if(this.listWriter != null) {
            this.listWriter.doSet(oldPosition, (T) dynamicEntry.item);
        }

    }

    /**
     * Only newPosition is checked against the count. The changed range spans both ends: a move
     * from 4 to 1 marks 1..4.
     */
    @Override
    public void moveItem(int oldPosition, int newPosition) {
        if(newPosition < this.getCount()) {
            this.shiftEntries(oldPosition, newPosition);
            this.minChangedPosition = Math.min(oldPosition, newPosition);
            this.maxChangedPosition = Math.max(oldPosition, newPosition);
            this.hasPendingMove = true;
            this.notifyDataSetChanged();
        }

    }

    /**
     * Every position may move here; a subclass can pin positions by overriding this, and
     * shiftEntries then skips them.
     */
    @Override
    public boolean isItemMovable(int position) {
        return true;
    }

    public List<T> getItems() {
        this.itemsCache.clear();
        ArrayList tmp = this.itemsCache;

        for(int i = 0; i < this.entries.size(); ++i) {
            tmp.add((this.entries.get(i)).item);
        }

        return tmp;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Tells whether a position lies outside the last changed range. Example: with 6 entries and
     * range 1..3, position 4 gives true and 2 gives false, while 0 always gives false. Asking
     * about 5, the last position, clears the range and gives false, and every later call gives
     * false until the next change.
     */
    public boolean isPositionShifted(int position) {
        if(position != 0 && this.hasPendingMove) {
            if(position == this.getCount() - 1) {
                this.hasPendingMove = false;
                this.minChangedPosition = -1;
                this.maxChangedPosition = -1;
            }

            if(this.minChangedPosition == -1 || this.maxChangedPosition == -1) {
                this.hasPendingMove = false;
                return false;
            }

            return position < this.minChangedPosition || position > this.maxChangedPosition;
        } else {
            return false;
        }
    }

    private List<ItemHolder<T>> wrapEntries(Collection<? extends T> collection) {
        ArrayList dynamicEntries = new ArrayList();
        Iterator i$ = collection.iterator();

        Object o;
        while(i$.hasNext()) {
            o = i$.next();
            dynamicEntries.add(new ItemHolder(o));
        }

        return dynamicEntries;
    }

    /**
     * No positions are reserved as fixed by default.
     */
    @Override
    public int getFixedCount() {
        return 0;
    }

    /**
     * Defines neither equals nor hashCode, so the id map tells wrappers apart by identity.
     */
    static class ItemHolder<T> {
        public T item;

        public ItemHolder(T item) {
            // references MobileQQ for the dalvik class verification workaround
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.item = item;
        }
    }
}
