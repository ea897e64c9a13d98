package com.syteria.feed.ui.comment;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader$ImageLoadListener;
import com.syteria.component.cache.image.ImageLoader$Options;

/**
 * Image callback where only success acts: the drawable is sized to one cell, put into the owner's
 * slot and the owner is invalidated.
 */
public class CommentPicArea$PicListener implements ImageLoader$ImageLoadListener {


    @Override
    public void onLoadProgress(String url, float progress, ImageLoader$Options options) {

    }

    @Override
    public void onLoadStart(String url, ImageLoader$Options options) {

    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader$Options options) {
        if(options != null
                && options.tag != null
                && options.tag instanceof CommentPicArea$DataHolder
                && drawable != null) {
            CommentPicArea$DataHolder holder = (CommentPicArea$DataHolder) options.tag;
            CommentPicArea or = holder.owner;
            if (or != null) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, CommentPicArea.DEFAULT_HEIGHT, CommentPicArea.DEFAULT_HEIGHT);
                }

                // set, not add: the slot must already exist, and the bind methods ensure that by
                // placing a drawable for every picture.
                or.drawables.set(holder.index, drawable);
                or.invalidate();
            }
        }
    }

    @Override
    public void onLoadFailed(String url, ImageLoader$Options options) {

    }
}
