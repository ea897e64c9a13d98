package com.syteria.widget.dynamicgridview;

/**
 * Writes into a dynamic list that do not call its write listener back, for a listener that must
 * change the list itself while it reacts to a write.
 */
public interface DoListWriteInterface<E> {

    /** Replaces the element at location and returns the old one, telling no listener. */
    E doSet(int location, E object);

    /** Removes the element at location and returns it, telling no listener. */
    E doRemove(int location);
}
