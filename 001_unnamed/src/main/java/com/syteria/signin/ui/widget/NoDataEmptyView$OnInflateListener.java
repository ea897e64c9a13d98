package com.syteria.signin.ui.widget;

/**
 * Called once, when NoDataEmptyView inflates its layout.
 */
public interface NoDataEmptyView$OnInflateListener
{
    void onInflate(NoDataEmptyView stub);
}
