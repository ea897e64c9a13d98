package com.syteria.proxy.covercomponent.adapter;

/**
 * A web view that shows a cover made of a page.
 */
public interface IWebviewWrapper {

    /** Told when the page has been drawn, so a loading indicator can go. */
    interface IWebviewListener {
        /** The page shows: the loading indicator can go. */
        void hideLoadingIndicator();

        default void onWebviewShown() {
            hideLoadingIndicator();
        }

        default void onShow() {
            onWebviewShown();
        }
    }
}
