package com.syteria.feed.ui.component;

public class FeedContent$FeedImageTagData {
    /**
     * Index is the picture's position, used for clicks.
     */
    public PictureInfo pictureInfo;
    public int index;
}
