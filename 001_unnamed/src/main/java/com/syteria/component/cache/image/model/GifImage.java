/*
 * Holds a fully decoded animated GIF as a list of frames, each a bitmap with its delay. The byte
 * count is the sum over the frames, recycle frees every frame bitmap once and empties the list,
 * and createDrawable feeds the frames in order into a GifDrawable. Frames must be added with
 * addFrame before createDrawable is called, because the drawable is built from the list as it is
 * at that moment.
 */
package com.syteria.component.cache.image.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.GifDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.syteria.util.AssertUtil;

public class GifImage extends Image
{
  /**
   * Raw list of Frame objects; addFrame never inserts null, and recycle empties it.
   */
  private ArrayList frames = new ArrayList();
  private boolean recycled = false;

  @Override
  public int getByteCount()
  {
    // Example: two 100x50 ARGB_8888 frames have 400 row bytes each, so 400*50 + 400*50 = 40000
    // bytes; recycled or null-bitmap frames add 0.
    Iterator localIterator = this.frames.iterator();
    int i = 0;
    while (localIterator.hasNext())
      i += getFrameByteCount((GifImage.Frame)localIterator.next());
    return i;
  }

  @Override
  public void recycle()
  {
    // The recycled flag makes the body run only once; after it the list is empty and getByteCount
    // returns 0.
    if (!this.recycled)
    {
      Iterator localIterator = this.frames.iterator();
      while (localIterator.hasNext())
        recycleFrame((GifImage.Frame)localIterator.next());
      this.frames.clear();
      this.recycled = true;
    }
  }

  @Override
  public boolean isRecycled()
  {
    return this.recycled;
  }

  public void addFrame(GifImage.Frame paramFrame)
  {
    if (paramFrame != null)
      this.frames.add(paramFrame);
  }

  /**
   * Returns the live list, not a copy, so callers see later additions and the clearing done by
   * recycle.
   */
  public List getFrames()
  {
    return this.frames;
  }

  private void recycleFrame(GifImage.Frame paramFrame)
  {
    Bitmap localBitmap;
    if (paramFrame == null)
      localBitmap = null;
    else
      localBitmap = paramFrame.bitmap;
    if ((localBitmap != null) && (!localBitmap.isRecycled()))
      localBitmap.recycle();
  }

  private int getFrameByteCount(GifImage.Frame paramFrame)
  {
    int i = 0;
    Bitmap localBitmap;
    if (paramFrame == null)
      localBitmap = null;
    else
      localBitmap = paramFrame.bitmap;
    if ((localBitmap != null) && (!localBitmap.isRecycled()))
    {
      int j = localBitmap.getRowBytes();
      int k = localBitmap.getHeight();
      i = j * k;
    }
    return i;
  }

  @Override public Drawable createDrawable()
  {
    List localList = getFrames();
    // With no frames, such as after recycle, no drawable is built and null is returned.
    if ((localList != null) && (localList.size() > 0))
    {
      GifDrawable localGifDrawable = new GifDrawable();
      Iterator localIterator = localList.iterator();
      while ((localIterator.hasNext()))
      {
        GifImage.Frame localFrame = (GifImage.Frame)localIterator.next();
        if (localFrame != null)
          localGifDrawable.addFrame2(localFrame.bitmap, localFrame.delay);
      }
      // Null is also returned if the GifDrawable ended up with no frames.
      if (localGifDrawable.getNumberOfFrames() > 0)
        return localGifDrawable;
    }
    return null;
  }

    /**
     * One GIF frame: a bitmap asserted non-null at construction, and its delay, passed unchanged
     * to the GifDrawable.
     */
    public static class Frame
    {
      public final Bitmap bitmap;
      public final int delay;

      public Frame(Bitmap bitmap, int delay)
      {
        AssertUtil.assertTrue(bitmap != null);

        this.bitmap = bitmap;
        this.delay = delay;
      }
    }
}
