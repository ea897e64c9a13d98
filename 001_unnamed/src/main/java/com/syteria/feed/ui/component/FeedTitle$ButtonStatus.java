package com.syteria.feed.ui.component;

/**
 * The three states a title button can take.
 */
enum FeedTitle$ButtonStatus {
    REPLY, COMMENT, NONE;
}
