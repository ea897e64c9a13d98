package com.syteria.component.cache.image;

public class ImageLoader$Options extends ImageCacheService$Options {

    public static final boolean DEFAULT_USE_MAIN_THREAD = false;

	/**
	 * Defaults to false, so callbacks run on whatever thread delivers the result unless this is
	 * set.
	 */
	public boolean runOnMainThread = DEFAULT_USE_MAIN_THREAD;
    public String[] fallbackUrls;
    public Object tag;
    public ImageProcessor processor;
}
