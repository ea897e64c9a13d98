/*
 * Async image view with a marker for one seal, centred inside its bounds, with one placeholder for
 * both loading and failure. setSignInfo reads the available and signed flags from an IconInfo to
 * choose between the placeholder alone and the seal's remote image. IconInfo is a plain holder
 * that the icon adapter fills.
 */
package com.syteria.signin.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syteria.widget.AsyncMarkImageView;

public class SealIcon extends AsyncMarkImageView
{
  public static final String SEAL_IMAGE_CACHE_NAME = "sealImage";
  public static final int SEAL_IMAGE_EXTERNAL_CAPACITY = 1000;
  public static final int SEAL_IMAGE_INTERNAL_CAPACITY = 300;

  public SealIcon(Context context)
  {
    super(context);
    applyDefaults();
  }

  public SealIcon(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    applyDefaults();
  }

  public SealIcon(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    applyDefaults();
  }

  private void applyDefaults()
  {
    setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    setDefaultImage(2130840063);
    setFailImage(2130840063);
  }

  public void setSignInfo(IconInfo iconInfo)
  {
    if (iconInfo != null)
    {
      // An available seal that is not yet signed shows only the placeholder. An unavailable or
      // signed seal loads its URL; for example, available true with signed true loads the image.
      if ((iconInfo.isAvailable()) && (!iconInfo.isSigned()))
      {
        setImageResource(2130840063);
      }
      else
      {
        // The placeholder is set first, so a recycled icon does not show its previous image while
        // the new one loads.
        setImageResource(2130840063);
        setAsyncPriority(false);
        setAsyncImage(iconInfo.getImageUrl());
      }
    }
  }

/**
 * Plain state holder: a new instance has all flags false, zero size and a null URL.
 */
public static class IconInfo
{
  private boolean available;
  private boolean enabled;
  private int height;
  private String imageUrl;
  private boolean selected;
  private boolean signed;
  private int width;

  public int getHeight()
  {
    return this.height;
  }

  public String getImageUrl()
  {
    return this.imageUrl;
  }

  public int getWidth()
  {
    return this.width;
  }

  public boolean isAvailable()
  {
    return this.available;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public boolean isSelected()
  {
    return this.selected;
  }

  public boolean isSigned()
  {
    return this.signed;
  }

  public void setAvailable(boolean available)
  {
    this.available = available;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void setHeight(int height)
  {
    this.height = height;
  }

  public void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public void setSigned(boolean signed)
  {
    this.signed = signed;
  }

  public void setWidth(int width)
  {
    this.width = width;
  }
}
}
