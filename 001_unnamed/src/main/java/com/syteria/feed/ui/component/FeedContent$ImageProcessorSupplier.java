package com.syteria.feed.ui.component;

import com.syteria.component.cache.image.ImageProcessor;

/**
 * Supplies per-picture image processors sized to the grid cell in pixels.
 */
public interface FeedContent$ImageProcessorSupplier {
	ImageProcessor getSingleImageProcessor(FeedViewBuilder$PhotoMode mode, PictureInfo picture, int width, int height);
	ImageProcessor getMultiImageProcessor(FeedViewBuilder$PhotoMode mode, PictureInfo picture, int width, int height);
}
