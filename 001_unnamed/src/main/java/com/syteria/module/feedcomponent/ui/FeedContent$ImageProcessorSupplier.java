package com.syteria.module.feedcomponent.ui;

import com.syteria.proxy.feedcomponent.adapter.AdapterConst$PhotoMode;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.RawImageProcessor;

/**
 * Supplies image processors for content pictures and thumbnails. Each method receives the photo
 * mode, the picture and the target size in pixels.
 */
public abstract interface FeedContent$ImageProcessorSupplier
{
  public abstract ImageProcessor createImageProcessor(AdapterConst$PhotoMode photoMode, FeedPictureInfo pictureInfo, int width, int height);

  public abstract ImageProcessor createThumbProcessor(AdapterConst$PhotoMode photoMode, FeedPictureInfo pictureInfo, int width, int height);

  public abstract RawImageProcessor createRawImageProcessor(AdapterConst$PhotoMode photoMode, FeedPictureInfo pictureInfo, int width, int height);

  public abstract RawImageProcessor createRawThumbProcessor(AdapterConst$PhotoMode photoMode, FeedPictureInfo pictureInfo, int width, int height);
}
