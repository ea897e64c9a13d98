/*
 * A BitmapDrawable built from a BitmapReference's bitmap that keeps the reference, so callers can
 * ask whether the bitmap is still valid. Its intrinsic size is the bitmap's pixel size rather than
 * the density-scaled size BitmapDrawable would report.
 */
package com.tencent.component.media.image.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.BitmapReference;

import mqq.app.MobileQQ;

public class SpecifiedBitmapDrawable extends BitmapDrawable {
  BitmapReference bitmapReference;

  public SpecifiedBitmapDrawable(BitmapReference bitmapReference) {
    // A null reference gives BitmapDrawable a null bitmap.
    super(bitmapReference == null ? (Bitmap) null : bitmapReference.getBitmap());
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.bitmapReference = bitmapReference;
  }

  public SpecifiedBitmapDrawable(Bitmap bitmap) {
    this(BitmapReference.getBitmapReference(bitmap));
  }

  public int getIntrinsicWidth() {
    // With a bitmap, returns its pixel width; otherwise falls back to BitmapDrawable's own value.
    return super.getBitmap() == null ? super.getIntrinsicWidth() : super.getBitmap().getWidth();
  }

  public int getIntrinsicHeight() {
    return super.getBitmap() == null ? super.getIntrinsicHeight() : super.getBitmap().getHeight();
  }

  public BitmapReference getBitmapReference() {
    return bitmapReference;
  }

  //判断封装的bitmap是否还有效
  public boolean isBitmapValid() {
    // Returns false when there is no reference.
    return bitmapReference != null ? bitmapReference.isValid() : false;
  }
}
