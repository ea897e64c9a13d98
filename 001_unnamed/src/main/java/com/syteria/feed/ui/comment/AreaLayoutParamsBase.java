package com.syteria.feed.ui.comment;

import android.graphics.Rect;
import com.syteria.util.ViewUtils;

/**
 * Layout figures for a multi-picture area. Shared implementations come from AreaLayoutParams
 * rather than being created per use.
 */
public abstract interface AreaLayoutParamsBase
{
  public static final int ITEM_0 = 0;
  public static final int ITEM_1 = 1;
  public static final int ITEM_10 = 10;
  public static final int ITEM_2 = 2;
  public static final int ITEM_3 = 3;
  public static final int ITEM_4 = 4;
  public static final int ITEM_5 = 5;
  public static final int ITEM_6 = 6;
  public static final int ITEM_7 = 7;
  public static final int ITEM_8 = 8;
  public static final int ITEM_9 = 9;

  public abstract FeedMultiPicAreaConstants getConstants();

  public abstract int getColumnCount();

  public abstract int getMaxWidth();

  public abstract int getRowCount();

  public abstract int getSpacing();

  public abstract Object configure(int key, Object value);

  /** The value kept under the key through configure, or defaultValue when none is kept. */
  public abstract Object getParam(int key, Object defaultValue);

  /** Width of the screen the feed list fills. */
  default int getScreenWidth()
  {
    return ViewUtils.getScreenWidth();
  }

  /** Width of the whole feed body: the span of the picture grid. */
  default int getWidth()
  {
    return getMaxWidth();
  }

  /** Width the feed's text and pictures are laid out in. */
  default int getContentWidth()
  {
    return getWidth();
  }

  /** Width of the operation bar, as wide as the content. */
  default int getAreaWidth()
  {
    return getContentWidth();
  }

  /** Width the content view draws its cached bitmaps at. */
  default int getDrawWidth()
  {
    return getContentWidth();
  }

  /** Width of the comment list, inset by a margin on each side of the content. */
  default int getCommentWidth()
  {
    return getContentWidth() - 2 * AreaManager.margin;
  }

  /** Width of the left column: the avatar and its margin. */
  default int getLeftWidth()
  {
    return AreaManager.AVATARIMAGEVIEW_WIDTH + AreaManager.avatarMargin;
  }

  /** Width of the title's middle part, between the avatar column and the right edge. */
  default int getCenterWidth()
  {
    return getContentWidth() - getLeftWidth();
  }

/**
 * Pixel geometry of a 3x3 picture grid.
 */
public static class FeedMultiPicAreaConstants
{
  /**
   * Fixed once at class load from the screen density.
   */
  public static final int GAP = (int)(2.0F * ViewUtils.getDensity());
  public static final int MARGIN = AreaManager.contentMargin;
  public static final int NO_VALUE = -1;
  public int cellCount = 9;
  public int cellWidth;
  public Rect[] cellRects = new Rect[9];
  public int threeCellSpan;
  public int twoCellSpan;

  /**
   * extraWidth is extra width to subtract. With screen 1080, margin 40, gap 6 and extraWidth 20:
   * (1080-40-12-20)/3 = 336, so twoCellSpan is 678 and threeCellSpan is 1020.
   */
  public void calculateLayout(int extraWidth)
  {
    this.cellWidth = ((ViewUtils.getScreenWidth() - MARGIN - GAP * 2 - extraWidth) / 3);
    this.twoCellSpan = (GAP + this.cellWidth * 2);
    this.threeCellSpan = (GAP * 2 + this.cellWidth * 3);
    // Always fills nine rects, whatever cellCount says. Cell 4 is column 1, row 1, starting at
    // (342, 342) in the example above.
    for (int i = 0; i < 9; i++)
    {
      int j = i % 3 * (GAP + this.cellWidth);
      int k = i / 3 * (GAP + this.cellWidth);
      this.cellRects[i] = new Rect(j, k, j + this.cellWidth, k + this.cellWidth);
    }
  }
}
}
