/*
 * Decodes an image file, or a slice of a byte array scaled toward a target size, into a
 * BitmapReference.
 */
package com.tencent.component.media.image;

import android.graphics.BitmapFactory;

import java.io.File;

public abstract interface IDecoder
{
  public abstract BitmapReference decodeFile(File file, BitmapFactory.Options options);

  public abstract BitmapReference decodeBytes(byte[] data, int offset, int length, BitmapFactory.Options options, int targetWidth, int targetHeight);
}
