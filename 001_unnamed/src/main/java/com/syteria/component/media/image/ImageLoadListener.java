/*
 * Callbacks for one image load (start, success with the resulting Drawable, failure and progress),
 * each receiving the request string and the ImageOption it was loaded with.
 */
package com.syteria.component.media.image;

import android.graphics.drawable.Drawable;

public abstract interface ImageLoadListener
{
  public abstract void onStart(String paramString, ImageOption paramImageOption);

  public abstract void onSuccess(String paramString, Drawable paramDrawable, ImageOption paramImageOption);

  public abstract void onFailure(String paramString, ImageOption paramImageOption);

  public abstract void onProgress(String paramString, float paramFloat, ImageOption paramImageOption, long paramLong);
}
