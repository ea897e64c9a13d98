package com.syteria.feed.ui.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.syteria.feed.ui.comment.AreaManager;

/**
 * Off-screen white canvas of full comment width, whose height is set by the type.
 */
public final class FeedBitmap
{
  protected Bitmap bitmap = null;
  private Canvas canvas;
  private int height;
  protected int offset = 0;
  public boolean parsed = false;
  public int scrollPosition = 0;
  protected int type;
  /** Set when the bitmap's strips are used up or its content is stale: it is not drawn from. */
  public boolean dirty = false;
  /** The next free row: strips are handed out top to bottom. */
  public int index = 0;
  /** How many strips were taken from this bitmap. */
  public int flags = 0;
  /** How many rows have been drawn into so far. */
  public int drawnHeight = 0;

  /**
   * A pooled bitmap of the type; conf 1 asks for full-colour pixels (ARGB_8888), any other value
   * for the compact ARGB_4444.
   */
  protected FeedBitmap(int type, int conf)
  {
    this(type);
    if (conf == 1 && this.bitmap != null)
    {
      this.bitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.height, Bitmap.Config.ARGB_8888);
      this.canvas = new Canvas(this.bitmap);
      this.canvas.drawColor(-1);
    }
  }

  /**
   * Type 1 uses the main-body height and type 2 the comment height. Any other type leaves bitmap
   * and canvas null and the height at 0.
   */
  protected FeedBitmap(int type)
  {
    this.type = type;
    switch (type)
    {
    case 1:
      this.height = BitmapManager.MAINBODY_HEIGHT;
      this.bitmap = Bitmap.createBitmap(AreaManager.fullWidth, BitmapManager.MAINBODY_HEIGHT, Bitmap.Config.ARGB_4444);
      break;
    case 2:
      this.height = BitmapManager.COMMENT_HEIGHT;
      this.bitmap = Bitmap.createBitmap(AreaManager.fullWidth, BitmapManager.COMMENT_HEIGHT, Bitmap.Config.ARGB_4444);
      break;
    default:
      return;
    }
    this.canvas = new Canvas(this.bitmap);
    // -1 is opaque white.
    this.canvas.drawColor(-1);
  }

  public Bitmap getBitmap()
  {
    return this.bitmap;
  }

  public Canvas getCanvas()
  {
    return this.canvas;
  }

  public int getHeight()
  {
    return this.height;
  }

  /** The most rows a strip drawn into this bitmap may take: its free rows. */
  public int getMaxHeight()
  {
    return this.height - this.drawnHeight;
  }

  /**
   * Clears only scroll and parse state. The bitmap and its pixels are kept for reuse.
   */
  public void reset()
  {
    this.scrollPosition = 0;
    this.parsed = false;
    this.offset = 0;
    this.dirty = false;
    this.index = 0;
    this.flags = 0;
    this.drawnHeight = 0;
  }
}
