package com.syteria.signin.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syteria.widget.AsyncMarkImageView;

/**
 * Seal image with the same placeholder for default and failure.
 */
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

  public void setSignInfo(SealIcon$IconInfo iconInfo)
  {
    if (iconInfo != null)
    {
      // An available, unsigned seal shows only the placeholder; otherwise the placeholder is set
      // first and then the URL image loads over it.
      if ((iconInfo.isAvailable()) && (!iconInfo.isSigned()))
      {
        setImageResource(2130840063);
      }
      else
      {
        setImageResource(2130840063);
        setAsyncPriority(false);
        setAsyncImage(iconInfo.getImageUrl());
      }
    }
  }
}
