package com.syteria.proxy.covercomponent.model;

import android.graphics.drawable.Drawable;

/**
 * Told when a photo of a cover has been loaded. Covers implement one of the two names; each
 * forwards to the other, so a cover implements exactly one.
 */
public interface PhotoLoadedListener {

    default void onLoadSuccess(LoadPhotoState state, Drawable drawable) {
        onPhotoLoaded(state, drawable);
    }

    default void onPhotoLoaded(LoadPhotoState state, Drawable drawable) {
        onLoadSuccess(state, drawable);
    }
}
