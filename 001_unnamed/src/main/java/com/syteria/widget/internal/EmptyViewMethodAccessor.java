package com.syteria.widget.internal;

import android.view.View;

/**
 * A list inside a pull-to-refresh wrapper: its public setEmptyView goes to the wrapper, which
 * places the empty view and hands it back through setEmptyViewInternal.
 */
public interface EmptyViewMethodAccessor {

    /** Called by the wrapper: sets the empty view on the list itself. */
    void setEmptyViewInternal(View emptyView);

    /** Called from outside: the wrapper's setEmptyView is used. */
    void setEmptyView(View emptyView);
}
