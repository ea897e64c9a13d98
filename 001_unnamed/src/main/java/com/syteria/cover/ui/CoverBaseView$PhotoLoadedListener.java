package com.syteria.cover.ui;

import android.graphics.drawable.Drawable;

/**
 * CoverJigsawView handles this synchronized, because it may be called off the UI thread.
 */
public interface CoverBaseView$PhotoLoadedListener {
	void onPhotoLoaded(CoverBaseView$LoadPhotoState state, Drawable drawable);
}
