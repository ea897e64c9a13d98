package com.syteria.feed.ui.comment;

/**
 * Load tag linking an image request back to its area and slot.
 */
public class CommentPicArea$DataHolder {
    CommentPicArea owner;
    int index;
}
