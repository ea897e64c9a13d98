package com.syteria.feed.ui.component;

import com.syteria.component.cache.image.ImageProcessor;

/**
 * Makes the image processors for forwarded pictures. width and height are the cell size computed
 * in FeedForward.setData.
 */
public abstract interface FeedForward$ImageProcessorSupplier
{
  public abstract ImageProcessor createSingleImageProcessor(FeedViewBuilder$PhotoMode photoMode, PictureInfo picture, int width, int height);

  public abstract ImageProcessor createGridImageProcessor(FeedViewBuilder$PhotoMode photoMode, PictureInfo picture, int width, int height);
}
