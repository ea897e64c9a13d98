/*
 * Mutable set of per-request image settings whose public fields start at the DEFAULT_* values.
 * Identity is narrow: equals and hashCode look only at width, height and adjustEnabled, so two
 * options that differ in cache flags, processors or config compare equal. copy and clone both go
 * through copyFields, which builds a fresh instance via create and copies all 22 fields across.
 */
package com.syteria.component.media.image;

import android.graphics.Bitmap;

import com.syteria.processor.ImageProcessor;
import com.syteria.processor.SecondImageProcessor;

public class ImageOption
  implements Cloneable
{
  public static final int DEFAULT_WIDTH = -1;
  public static final int DEFAULT_HEIGHT = -1;
  public static final boolean DEFAULT_CACHE_IN_MEMORY = false;
  public static final boolean DEFAULT_FADE_IN = true;
  public static final boolean DEFAULT_ADJUST_ENABLED = true;
  public static final boolean DEFAULT_CIRCLE_CROP = false;
  public static final boolean DEFAULT_ROUND_CORNER = true;
  public static final boolean DEFAULT_SHOW_PLACEHOLDER = true;
  public static final boolean DEFAULT_AUTO_ROTATE = false;
  public static final boolean DEFAULT_REUSE_BITMAP = false;
  /**
   * RGB_565 stores no alpha channel, so transparent areas lose their transparency unless config is
   * changed.
   */
  public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
  public static final SecondImageProcessor DEFAULT_SECOND_PROCESSOR = null;
  /**
   * -1 means no requested size; width is one of the three fields that decide equality.
   */
  public int width = -1;

  public int height = -1;

  public boolean cacheInMemory = false;

  public boolean fadeIn = true;

  public boolean adjustEnabled = true;

  public boolean cacheOnDisk = false;

  public boolean progressive = false;

  public Bitmap.Config config = DEFAULT_CONFIG;

  public boolean circleCrop = false;

  public boolean roundCorner = true;

  public boolean showPlaceholder = true;

  public boolean autoRotate = false;

  public boolean allowCropping = true;

  public boolean reuseBitmap = false;

  public boolean ignoreCache = false;

  public String[] extras;

  public String cacheKey;

  public Object tag;

  public int maxWidth;

  public int maxHeight;

  public ImageProcessor processor;

  public SecondImageProcessor secondProcessor = DEFAULT_SECOND_PROCESSOR;

  /**
   * Does not call Object.clone; the result is whatever copyFields builds.
   */
  @Override
  protected Object clone()
  {
    return copyFields();
  }

  public static ImageOption create()
  {
    return new ImageOption();
  }

  @Override
  public int hashCode()
  {
    // Mixes the same three fields that equals compares, so equal options always hash alike:
    // ((17*31+width)*31+height)*31 plus 1 when adjustEnabled is set.
    int i = 17;
    i = i * 31 + this.width;
    i = i * 31 + this.height;
    i = i * 31 + (this.adjustEnabled ? 1 : 0);
    return i;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if ((obj == null) || (!(obj instanceof ImageOption)))
      return false;
    ImageOption localImageOption = (ImageOption)obj;
    return (this.width == localImageOption.width) && (this.height == localImageOption.height) && (this.adjustEnabled == localImageOption.adjustEnabled);
  }

  public ImageOption copy()
  {
    ImageOption localImageOption = copyFields();
    return localImageOption;
  }

  /**
   * Shallow copy: extras, tag, processor and secondProcessor are shared references, so changing
   * the extras array of a copy also changes the original's. A subclass overriding this method
   * changes what both copy and clone return.
   */
  protected ImageOption copyFields()
  {
    ImageOption localImageOption = create();
    localImageOption.ignoreCache = this.ignoreCache;
    localImageOption.processor = this.processor;
    localImageOption.tag = this.tag;
    localImageOption.maxWidth = this.maxWidth;
    localImageOption.maxHeight = this.maxHeight;
    localImageOption.width = this.width;
    localImageOption.height = this.height;
    localImageOption.cacheInMemory = this.cacheInMemory;
    localImageOption.fadeIn = this.fadeIn;
    localImageOption.adjustEnabled = this.adjustEnabled;
    localImageOption.cacheOnDisk = this.cacheOnDisk;
    localImageOption.secondProcessor = this.secondProcessor;
    localImageOption.cacheKey = this.cacheKey;
    localImageOption.progressive = this.progressive;
    localImageOption.extras = this.extras;
    localImageOption.config = this.config;
    localImageOption.circleCrop = this.circleCrop;
    localImageOption.roundCorner = this.roundCorner;
    localImageOption.showPlaceholder = this.showPlaceholder;
    localImageOption.autoRotate = this.autoRotate;
    localImageOption.allowCropping = this.allowCropping;
    localImageOption.reuseBitmap = this.reuseBitmap;
    return localImageOption;
  }
}
