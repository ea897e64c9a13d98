package com.tencent.component.media.image.drawable;

/**
 * Caller hooks stored by AutoGifDrawable.loadGif and cleared again by recycle().
 */
public interface AutoGifDrawable$AutoGifCallback {
	public abstract void onGifDisplayed();

	public abstract boolean shouldAutoPlay();
}
