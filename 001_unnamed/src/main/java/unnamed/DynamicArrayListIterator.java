/*
 * Wraps an iterator over a DynamicArrayList so that each removal made through it is reported to
 * the list's write listener with the removed element's index. The index comes from a countdown of
 * elements not yet returned, which starts at the list size at construction.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicArrayList;

import java.util.Iterator;

import mqq.app.MobileQQ;

public class DynamicArrayListIterator
implements Iterator {
    final DynamicArrayList list;
    private int expectedSize;
    private int position;
    private Iterator iterator;

    /**
     * The marker argument only selects this public constructor and is not used.
     */
    public DynamicArrayListIterator(DynamicArrayList dynamicArrayList, Iterator iterator, IteratorConstructorMarker iteratorConstructorMarker) {
        this(dynamicArrayList, iterator);
    }

    private DynamicArrayListIterator(DynamicArrayList dynamicArrayList, Iterator iterator) {
        this.list = dynamicArrayList;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.expectedSize = this.list.size();
        this.position = -1;
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        Object object = this.iterator.next();
        // Index of the returned element in the list's current state
        int n = this.expectedSize--;
        // With size 5 at start, the first next() gives n = 5 and position 0; after one removal the
        // size is 4 and the countdown 4, so the following element also gets position 0, its index
        // in the shrunk list.
        this.position = this.list.size() - n;
        return object;
    }

    @Override
    public void remove() {
        this.iterator.remove();
        if (this.list.getOnListWriteListener() != null) {
            this.list.getOnListWriteListener().onItemRemoved(this.position);
        }
        // Reset to -1 so a stored position only ever belongs to the element last returned by
        // next().
        this.position = -1;
    }
}
