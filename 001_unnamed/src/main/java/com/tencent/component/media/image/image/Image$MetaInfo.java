package com.tencent.component.media.image.image;

/**
 * Plain width and height holder; only this package can create one.
 */
public class Image$MetaInfo
{
  public int height;
  public int width;

  Image$MetaInfo()
  {
  }
}
