/*
 * Holds one picture's PictureUrl, any extra URL strings, an optional ImageProcessor and an int
 * type. The is-methods test the type against 2 to 5. The two-argument constructor leaves type at
 * 0, so none of them is true until setType is called.
 */
package com.syteria.feed.ui.component;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.cache.image.ImageProcessor;

public class PictureInfo
{
  public boolean enabled = false;
  public int type;
  private PictureUrl url;
  private ImageProcessor imageProcessor;
  /**
   * With no varargs given, this is an empty array. Only an explicit null argument makes it null.
   */
  private String[] urls;

  public PictureInfo(int type, PictureUrl url, String... urls)
  {
    this.type = type;
    this.url = url;
    this.urls = urls;
  }

  public PictureInfo(PictureUrl url, String... urls)
  {
    this.url = url;
    this.urls = urls;
  }

  public String[] getUrls()
  {
    return this.urls;
  }

  public PictureUrl getUrl()
  {
    return this.url;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public int getType()
  {
    return this.type;
  }

  public boolean isTypeThree()
  {
    return this.type == 3;
  }

  public boolean isTypeFour()
  {
    return this.type == 4;
  }

  /** Type 2: an animated picture. */
  public boolean isDynamicPhoto()
  {
    return this.type == 2;
  }

  /** The entry that stands for the take-a-photo button rather than a picture. */
  public static final int TYPE_TAKE_PHOTO_BUTTON = 5;

  public boolean isTakePhotoButton()
  {
    return this.type == TYPE_TAKE_PHOTO_BUTTON;
  }

  public ImageProcessor getImageProcessor()
  {
    return this.imageProcessor;
  }

  public void setImageProcessor(ImageProcessor imageProcessor)
  {
    this.imageProcessor = imageProcessor;
  }

  public float getWidth()
  {
    // A missing PictureUrl reports a size of 0 for both width and height, instead of throwing.
    return this.url != null ? this.url.width : 0.0F;
  }

  public float getHeight()
  {
    return this.url != null ? this.url.height : 0.0F;
  }
}
