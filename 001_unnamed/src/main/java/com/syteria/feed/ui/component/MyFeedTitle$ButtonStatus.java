package com.syteria.feed.ui.component;

/**
 * Values for MyFeedTitle.buttonType, compared only by equality in switch statements.
 */
public class MyFeedTitle$ButtonStatus
{

    static final int COMMENT = 1;
    static final int DOWNLOAD = 4;
    static final int GIFT = 2;
    static final int NONE = 3;
    static final int OPEN = 5;
    static final int REPLY = 0;
}
