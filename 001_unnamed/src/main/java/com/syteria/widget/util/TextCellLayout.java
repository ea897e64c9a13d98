/*
 * Breaks a list of text cells into measured lines for a host view, draws those lines, and turns
 * touches into cell presses. measureLayout first works out the available width. It then either
 * reuses lines from a shared cache keyed by width, text size and text, or runs
 * layoutWithMoreButton, which calls layoutCells to spread the cells over lines and then adds an
 * ellipsis and a "more" cell when a line limit cuts the text. The result lives in the
 * index-parallel lists lines and lineHeights and in contentWidth and contentHeight, which draw,
 * hitTest and the text getters all read. Setters that change text or size only mark the layout
 * dirty, so a measure must run before the new text is drawn. All pieces of one source cell share a
 * linebreakSeq value, and press marking, copying and highlighting use it to find a whole segment.
 */
package com.syteria.widget.util;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.config.BaseConfig;
import com.syteria.feed.ui.comment.ViewArea;
import com.syteria.util.EmotcationUtils;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.ColorTextCell;
import com.syteria.widget.textwidget.EmoCell;
import com.syteria.widget.textwidget.EmoObjectPool;
import com.syteria.widget.textwidget.ReasignablePair;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.textwidget.UiElementFixedCache;
import com.syteria.widget.textwidget.touchbehavior.TouchAnalizer;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.QZoneCrashHandler;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.TextCellLayoutOperater;

/**
 * 文字布局器
 * 需要配合{@link com.syteria.widget.util.TextLayoutBase}使用
 */
public class TextCellLayout
{

  /**
   * One laid-out line. It keeps cells and their rects in two parallel lists, where index i of each
   * list belongs together. Both lists are created on the first addCell, so a line that never
   * received a cell has neither.
   */
  public static class MeasuredLine
  {

    private ArrayList cells;
    ArrayList rects;

    private void ensureLists()
    {
      if (this.cells == null)
        this.cells = new ArrayList(1);
      if (this.rects == null)
        this.rects = new ArrayList(1);
    }

    public void addCell(TextCell paramTextCell, Rect paramRect)
    {
      ensureLists();
      this.cells.add(paramTextCell);
      this.rects.add(paramRect);
    }

    /**
     * Returns the size of the shorter list, or 0 before the first addCell, so a loop bounded by
     * this count never indexes past either list.
     */
    public int getCellCount()
    {
      int j;
      if ((this.cells != null) && (this.rects != null))
      {
        j = this.cells.size();
        int i = this.rects.size();
        if (j >= i)
          j = i;
      }
      else
      {
        j = 0;
      }
      return j;
    }

    /**
     * Returns null only while the lists don't exist yet; an index out of range throws from
     * ArrayList. getRect below follows the same rule.
     */
    public TextCell getCell(int paramInt)
    {
      TextCell localTextCell;
      if (this.cells != null)
        localTextCell = (TextCell)this.cells.get(paramInt);
      else
        localTextCell = null;
      return localTextCell;
    }

    public Rect getRect(int paramInt)
    {
      Rect localRect;
      if (this.rects != null)
        localRect = (Rect)this.rects.get(paramInt);
      else
        localRect = null;
      return localRect;
    }

    /**
     * Removes cells from the end until paramInt remain. It removes the same index from both lists
     * so the pairs stay aligned; a count at or above the current size leaves the line unchanged.
     */
    public void trimTo(int paramInt)
    {
      if (this.cells != null)
      {
        int i = this.cells.size();
        if (paramInt < i)
          for (int j = 0; j < i - paramInt; j++)
          {
            this.cells.remove(i - j - 1);
            this.rects.remove(i - j - 1);
          }
      }
    }
  }

  /**
   * Clicks on the cells of a text; the methods are those of {@link CellTextView.OnCellClickListener},
   * so a listener of either name fits both the layout and the view.
   */
  public static interface OnCellClickListener extends CellTextView.OnCellClickListener
  {
  }

  private static final long longPressDelay = 600L;
  private static final int breakChunkSize = 25;
  private static int truncateLength = 100;
  /**
   * Pixel height taken from the font metrics by updateLineHeight; 0 means it has not been computed
   * yet, which getLineHeight checks.
   */
  private int lineHeight;

  private TextLayoutBase layoutView;

  private ColorTextCell moreTextCell;
  private CellTextView.OnCellClickListener cellClickListener;
  private ArrayList cells;
  private boolean collapsed = false;
  private int currentLineX = 0;

  private int currentLineY = 0;
  /**
   * Gap placed above the first line and below every line; measureLayout and startNewLine both add
   * it.
   */
  private int lineSpacing = ViewUtils.dpToPx(2.0F);
  /**
   * Raised by 0x100000 for each source cell and for the more cell, so the first cell gets 0x100000
   * and the second 0x200000. Every piece split from one cell carries the same value.
   */
  private int linebreakCounter = 0x100000;

  /**
   * Values of 0 or below mean no limit, because layoutCells only checks the limit when maxLines >
   * 0.
   */
  private int maxLines = -1;
  private int measuredWidth;
  private float maxWidth = -1.0F;
  protected Paint paint;
  private boolean isCopyMode = false;
  /**
   * lines and lineHeights are index-parallel: lineHeights[i] is the height of the tallest cell
   * placed on line i.
   */
  private ArrayList lines = new ArrayList();
  private ArrayList lineHeights = new ArrayList();
  /**
   * Set by every text or size change and cleared by measureLayout once it lays out again.
   * forceRelayout additionally makes a cached result be ignored.
   */
  private boolean layoutDirty = true;
  private boolean forceRelayout = false;
  private boolean useCache = false;
  private int contentWidth = 0;
  private int firstLineWidth = 0;
  private int contentHeight;
  private int normalColor = -16777216;
  private int highlightColor = -16711936;
  private int copyHighlightColor = -2763307;
  private boolean drawPressedBackground = true;
  private int pressedBackgroundColor = -1710619;
  private ColorStateList textColorStateList = null;

  private ColorStateList linkColorStateList = null;

  private RectF highlightRect = new RectF();

  private TextCell pressedCell;

  private ReasignablePair pressedPair;

  private ArrayList pressedCells = new ArrayList();

  private float downX = -1.0F;
  private float downY = -1.0F;
  private boolean pressFeedback = true;
  private boolean longClickEnabled = true;
  private boolean cellClickable = true;
  private boolean autoBreak = true;
  private boolean linkifyEnabled = true;
  private boolean showMoreButton = false;
  private boolean newLineBeforeMore = false;

  private float density;

  private CellTextView.OnTextOperater textOperater;

  /**
   * Per-chunk width buffer for findBreakPosition; 26 slots hold its longest chunk.
   */
  private float[] charWidths = new float[26];

  /**
   * breakPair and hitPair are single instances that each call overwrites and returns, so a caller
   * must read the result before the next call.
   */
  private ReasignablePair breakPair = new ReasignablePair(-1, -1.0F);

  private ReasignablePair hitPair = new ReasignablePair(-1, -1);
  private String ellipsis = "...";
  /**
   * One shared cell that trimLastLineEllipsis appends when the ellipsis can't be merged into a cut
   * cell's text.
   */
  private TextCell ellipsisCell = new TextCell(0, this.ellipsis);
  private int paddingLeft = 0;
  private int paddingTop = 0;
  private int paddingRight = 0;
  private int paddingBottom = 0;

  public static TextLayoutBase getLayoutView(TextCellLayout paramTextCellLayout)
  {
    return paramTextCellLayout.layoutView;
  }

  /**
   * Returns the value it stored, so it can be used inline; resetPress is what turns copy mode off
   * again.
   */
  public static boolean setCopyMode(TextCellLayout paramTextCellLayout, boolean paramBoolean)
  {
    paramTextCellLayout.isCopyMode = paramBoolean;
    return paramBoolean;
  }

  public TextCellLayout(TextLayoutBase layoutView)
  {
    // Flag 1 is Paint.ANTI_ALIAS_FLAG. Density is read once here and later scales the touch
    // tolerance and the highlight margin.
    this.paint = new Paint(1);
    this.density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
    // Default operator built around this layout; setTextOperater replaces it.
    this.textOperater = new TextCellLayoutOperater(this);
    this.layoutView = layoutView;
  }

  public void setLayoutView(TextLayoutBase layoutView)
  {
    this.layoutView = layoutView;
  }

  /**
   * Does not mark the layout dirty. measureLayout subtracts the padding from the spec width and
   * adds it to the content size, and draw translates the canvas by it.
   */
  public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom)
  {
    this.paddingLeft = paddingLeft;
    this.paddingTop = paddingTop;
    this.paddingRight = paddingRight;
    this.paddingBottom = paddingBottom;
  }

  public Paint getPaint()
  {
    return this.paint;
  }

  public void setDrawPressedBackground(boolean drawPressedBackground)
  {
    this.drawPressedBackground = drawPressedBackground;
  }

  public int getContentWidth()
  {
    return this.contentWidth;
  }

  public int getFirstLineWidth()
  {
    if ((this.lines.size() > 0) && (((TextCellLayout.MeasuredLine)this.lines.get(0)).rects.size() > 0))
    {
      Object localObject = (TextCellLayout.MeasuredLine)this.lines.get(0);
      int i = ((TextCellLayout.MeasuredLine)localObject).rects.size() - 1;
      localObject = (Rect)((TextCellLayout.MeasuredLine)localObject).rects.get(i);
      this.firstLineWidth = (((Rect)localObject).right - ((Rect)((TextCellLayout.MeasuredLine)this.lines.get(0)).rects.get(0)).left);
    }
    return this.firstLineWidth;
  }

  public int getContentHeight()
  {
    return this.contentHeight;
  }

  public void setTextOperater(CellTextView.OnTextOperater textOperater)
  {
    this.textOperater = textOperater;
  }

  /**
   * Sets the copy flag on every cell of the list; a null list is ignored.
   */
  public static void setCanCopyAll(ArrayList paramArrayList, boolean paramBoolean)
  {
    if (paramArrayList != null)
    {
      Iterator localIterator = paramArrayList.iterator();
      while (localIterator.hasNext())
        ((TextCell)localIterator.next()).setCanCopy(paramBoolean);
    }
  }

  public void setShowMoreButton(boolean showMoreButton)
  {
    this.showMoreButton = showMoreButton;
  }

  public void setCellClickable(boolean cellClickable)
  {
    this.cellClickable = cellClickable;
  }

  public void setAutoBreak(boolean autoBreak)
  {
    this.autoBreak = autoBreak;
  }

  public void setLinkifyEnabled(boolean linkifyEnabled)
  {
    this.linkifyEnabled = linkifyEnabled;
  }

  public void setPressFeedback(boolean pressFeedback)
  {
    this.pressFeedback = pressFeedback;
  }

  public void setLongClickEnabled(boolean longClickEnabled)
  {
    this.longClickEnabled = longClickEnabled;
  }

  public void setCellClickListener(CellTextView.OnCellClickListener cellClickListener)
  {
    this.cellClickListener = cellClickListener;
  }

  /**
   * Uses the text-package ClipboardManager of the app context. Any exception, including a missing
   * service, shows the failure toast instead of propagating.
   */
  public void copyToClipboard(String paramString)
  {
    try
    {
      ((ClipboardManager)BaseApplication.getContext().getSystemService("clipboard")).setText(paramString);
      ToastUtil.show("复制成功");
    }
    catch (Exception localException)
    {
      ToastUtil.show("复制失败");
    }
  }

  public void setMaxLines(int maxLines)
  {
    this.maxLines = maxLines;
  }

  public void setTextFromResource(int paramInt)
  {
    setText2(BaseApplication.getContext().getResources().getString(paramInt));
  }

  /**
   * Replaces all cells with one type-0 cell holding the string.
   */
  public void setText2(String paramString)
  {
    this.cells = new ArrayList();
    this.cells.add(new TextCell(0, paramString));
    invalidateLayout();
  }

  /**
   * Stores the caller's list itself. layoutCells later rewrites each cell's text in place, so the
   * caller's cells change too.
   */
  public void setCells(ArrayList cells)
  {
    this.cells = cells;
    invalidateLayout();
  }

  public void setCell(TextCell paramTextCell)
  {
    this.cells = new ArrayList();
    this.cells.add(paramTextCell);
    invalidateLayout();
  }

  public void setFakeBold(boolean paramBoolean)
  {
    this.paint.setFakeBoldText(paramBoolean);
  }

  /**
   * Joins the text of every cell in list order and skips cells whose text is null; a null list
   * gives "".
   */
  public static String getPlainText(ArrayList cells){
    if(cells == null)
      return "";
    StringBuilder sb = new StringBuilder();
    for(TextCell cell : (ArrayList<TextCell>) cells){
      String text = cell.getText();
      if(text != null){
        sb.append(text);
      }
    }
    return sb.toString();
  }

  /**
   * Reads the laid-out lines rather than cells, so text cut away by the line limit is left out and
   * an ellipsis or more cell counts if it is copyable.
   */
  public String getCopyableText()
  {
    String str;
    if (this.cells == null)
    {
      str = "";
    }
    else
    {
      StringBuilder localStringBuilder = new StringBuilder();
      int j = this.lines.size();
      for (int i = 0; i < j; i++)
      {
        TextCellLayout.MeasuredLine localMeasuredLine = (TextCellLayout.MeasuredLine)this.lines.get(i);
        int k = localMeasuredLine.getCellCount();
        for (int m = 0; m < k; m++)
        {
          TextCell localTextCell = localMeasuredLine.getCell(m);
          // While a non-copyable type-3 cell is pressed, only its own segment (same linebreakSeq)
          // is collected. Otherwise every copyable cell is collected.
          if ((this.pressedCell != null) && (!this.pressedCell.canCopy()) && (this.pressedCell.type == 3))
          {
            if (localTextCell.linebreakSeq == this.pressedCell.linebreakSeq)
              localStringBuilder.append(localTextCell.getText());
          }
          else if (localTextCell.canCopy())
            localStringBuilder.append(localTextCell.getText());
        }
      }
      str = localStringBuilder.toString();
    }
    return str;
  }

  /**
   * Unlike getCopyableText, returns null rather than "" when no cells are set, and it includes
   * every laid-out cell whatever its copy flag.
   */
  public String getFullText()
  {
    String str;
    if (this.cells == null)
    {
      str = null;
    }
    else
    {
      StringBuilder localStringBuilder = new StringBuilder();
      int j = this.lines.size();
      for (int i = 0; i < j; i++)
      {
        TextCellLayout.MeasuredLine localMeasuredLine = (TextCellLayout.MeasuredLine)this.lines.get(i);
        int k = localMeasuredLine.getCellCount();
        for (int m = 0; m < k; m++)
        {
          TextCell localTextCell = localMeasuredLine.getCell(m);
          localStringBuilder.append(localTextCell.getText());
        }
      }
      str = localStringBuilder.toString();
    }
    return str;
  }

  /**
   * updateLineHeight sets the size again, and the line height is recomputed before the layout is
   * marked dirty.
   */
  public void setTextSize(float paramFloat)
  {
    this.paint.setTextSize(paramFloat);
    updateLineHeight(paramFloat);
    invalidateLayout();
  }

  private void updateLineHeight(float paramFloat)
  {
    this.paint.setTextSize(paramFloat);
    Paint.FontMetrics localFontMetrics = this.paint.getFontMetrics();
    // Height runs from the font's top to its descent, rounded up: a top of -20.5 and a descent of
    // 5.2 give ceil(25.7) = 26.
    this.lineHeight = (int)Math.ceil(localFontMetrics.descent - localFontMetrics.top);
  }

  /**
   * Computes the height from paramFloat only on the first call, which also changes the paint's
   * text size. Later calls ignore the argument.
   */
  public int getLineHeight(float paramFloat)
  {
    if (this.lineHeight == 0)
      updateLineHeight(paramFloat);
    return this.lineHeight;
  }

  public float getTextSize()
  {
    return this.paint.getTextSize();
  }

  public void setNormalColor(int normalColor)
  {
    this.normalColor = normalColor;
  }

  public void setLineSpacing(int lineSpacing)
  {
    this.lineSpacing = lineSpacing;
  }

  public void setHighlightColor(int highlightColor)
  {
    this.highlightColor = highlightColor;
  }

  public void setTextColorStateList(ColorStateList textColorStateList)
  {
    this.textColorStateList = textColorStateList;
  }

  public void setLinkColorStateList(ColorStateList linkColorStateList)
  {
    this.linkColorStateList = linkColorStateList;
  }

  public void setCopyHighlightColor(int copyHighlightColor)
  {
    this.copyHighlightColor = copyHighlightColor;
  }

  private String measureSpecModeName(int paramInt)
  {
    String str;
    switch (paramInt)
    {
    default:
      str = "";
      break;
    case 0:
      str = "UNSPECIFIED";
      break;
    case 1073741824:
      str = "EXACTLY";
      break;
    case -2147483648:
      str = "AT_MOST";
    }
    return str;
  }

  public void invalidateLayout()
  {
    this.layoutDirty = true;
  }

  public void forceRelayout()
  {
    this.forceRelayout = true;
    invalidateLayout();
  }

  public void setUseCache(boolean useCache)
  {
    this.useCache = useCache;
  }

  public String getCellsText()
  {
    String str;
    if (this.cells == null)
    {
      str = "";
    }
    else
    {
      StringBuilder localStringBuilder = new StringBuilder();
      Iterator localIterator = this.cells.iterator();
      while (localIterator.hasNext())
      {
        String j = ((TextCell)localIterator.next()).getText();
        if (j != null)
          localStringBuilder.append(j);
      }
      str = localStringBuilder.toString();
    }
    return str;
  }

  public void measureLayout(int paramInt1, int paramInt2)
  {
    int i = View.MeasureSpec.getMode(paramInt1);
    // A size of exactly 0 (for example UNSPECIFIED with 0) falls back to the screen width.
    int j = View.MeasureSpec.getSize(paramInt1) - this.paddingLeft - this.paddingRight;
    if (j == 0)
      j = BaseConfig.getScreenWidth();
    // A positive maxWidth below the available width caps it: 720 with maxWidth 500 lays out at
    // 500.
    if ((this.maxWidth > 0.0F) && (this.maxWidth < j))
      j = (int)this.maxWidth;
    // Lays out again only when text or size changed, or when the width differs from the last
    // measured width.
    if ((this.layoutDirty) || (this.measuredWidth != j))
    {
      this.layoutDirty = false;
      // trimLastLineEllipsis reads measuredWidth during layout, so it must hold the unpadded
      // layout width before layout runs.
      this.measuredWidth = j;
      UiElementFixedCache.MeasuredTextResult localMeasuredTextResult;
      if (this.useCache)
      {
        // The cache key is the width, the integer text size and the joined cell text, so two texts
        // that differ only in cell types or colors share one entry.
        localMeasuredTextResult = UiElementFixedCache.getInstance().get(j, (int)this.paint.getTextSize(), getCellsText());
        if ((localMeasuredTextResult != null) && (!this.forceRelayout))
        {
          this.lineHeights = localMeasuredTextResult.lineHeights;
          this.lines = localMeasuredTextResult.lines;
          this.contentWidth = localMeasuredTextResult.contentWidth;
        }
        else
        {
          layoutWithMoreButton(j);
          localMeasuredTextResult = new UiElementFixedCache.MeasuredTextResult(this.lines, this.lineHeights, this.contentWidth);
          UiElementFixedCache.getInstance().put(j, (int)this.paint.getTextSize(), getCellsText(), localMeasuredTextResult);
          // The force flag is cleared only after a fresh layout has replaced the cache entry.
          this.forceRelayout = false;
        }
      }
      else
      {
        layoutWithMoreButton(j);
      }
      // In EXACTLY mode the content is reported as the full measured width, not as the widest
      // line.
      if (i == 1073741824)
        this.contentWidth = this.measuredWidth;
      // Height is lineSpacing plus (height + lineSpacing) for each line, plus vertical padding:
      // two lines of 26 with spacing 4 give 4 + 30 + 30 = 64 before padding.
      int k = this.lineSpacing;
      for (int m = this.lineHeights.size() - 1; m >= 0; m--)
        k += ((Integer)this.lineHeights.get(m)).intValue() + this.lineSpacing;
      k += (this.paddingTop + this.paddingBottom);
      this.contentWidth += (this.paddingRight + this.paddingLeft);
      this.contentHeight = k;
      // From here on measuredWidth holds the padded content width.
      j = this.contentWidth;
      this.measuredWidth = j;
    }
  }

  // 标记与按下的单元格属于同一段的所有单元格
  private void markPressed(ReasignablePair paramReasignablePair)
  {
    if (this.pressedCell != null)
    {
      int i = this.lines.size();
      // Walks back from the pressed line. Each line is scanned from its last cell toward its
      // first, stopping on that line at the first cell of another segment, and the scan still
      // moves on to earlier lines.
      for (int j = ((Integer)paramReasignablePair.first).intValue(); j >= 0; j--)
      {
        TextCellLayout.MeasuredLine localMeasuredLine = (TextCellLayout.MeasuredLine)this.lines.get(j);
        int m = localMeasuredLine.getCellCount() - 1;
        while (m >= 0)
        {
          TextCell localTextCell = localMeasuredLine.getCell(m);
          if (this.pressedCell.linebreakSeq != localTextCell.linebreakSeq)
            break;
          localTextCell.isPresseding = true;
          this.pressedCells.add(localTextCell);
          m--;
        }
      }
      // Walks forward from the pressed cell's own index on its line, then from index 0 on each
      // later line, stopping on a line at the first cell of another segment.
      for (int j = ((Integer)paramReasignablePair.first).intValue(); j < i; j++)
      {
        TextCellLayout.MeasuredLine localMeasuredLine = (TextCellLayout.MeasuredLine)this.lines.get(j);
        int m = localMeasuredLine.getCellCount();
        int k;
        if (j == ((Integer)paramReasignablePair.first).intValue())
          k = ((Integer)paramReasignablePair.second).intValue();
        else
          k = 0;
        for (; k < m; k++)
        {
          TextCell localTextCell = localMeasuredLine.getCell(k);
          if (this.pressedCell.linebreakSeq != localTextCell.linebreakSeq)
            break;
          localTextCell.isPresseding = true;
          this.pressedCells.add(localTextCell);
        }
      }
      // Only invalidates the host; the layout itself stays as it is.
      this.layoutView.invalidate();
    }
  }

  /**
   * Clears the pressed flag on every marked cell and the down position only while a cell is
   * pressed. Copy mode and the host's pressed state are cleared on every call.
   */
  public void resetPress()
  {
    this.isCopyMode = false;
    this.layoutView.setPressed(false);
    this.layoutView.postInvalidate();
    if (this.pressedCell != null)
    {
      Iterator localIterator = this.pressedCells.iterator();
      while (localIterator.hasNext())
        ((TextCell)localIterator.next()).isPresseding = false;
      this.pressedCells.clear();
      this.pressedCell = null;
      this.downX = -1.0F;
      this.downY = -1.0F;
    }
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent, Handler paramHandler)
  {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
    {
      resetPress();
      this.downX = paramMotionEvent.getX();
      this.downY = paramMotionEvent.getY();
      // Clears the host's long-click flag only when message 0 is not already queued on the
      // handler.
      if ((this.longClickEnabled) && (!paramHandler.hasMessages(0)))
      {
        this.layoutView.setLongClickTrig(false);
        this.layoutView.refreshLayout();
      }
      if (this.cellClickable)
      {
        ReasignablePair localReasignablePair = hitTest(paramMotionEvent.getX(), paramMotionEvent.getY());
        if (((Integer)localReasignablePair.first).intValue() != -1)
        {
          // pressedPair refers to the shared hitPair instance, so any later hitTest call would
          // change it as well.
          this.pressedPair = localReasignablePair;
          TextCell localTextCell = ((TextCellLayout.MeasuredLine)this.lines.get(((Integer)localReasignablePair.first).intValue())).getCell(((Integer)localReasignablePair.second).intValue());
          // A hit on a non-clickable cell falls through to the plain press feedback below.
          if (localTextCell.clickable())
          {
            this.pressedPair = localReasignablePair;
            this.pressedCell = localTextCell;
            markPressed(this.pressedPair);
            return true;
          }
        }
      }
      if (this.pressFeedback)
      {
        this.layoutView.setPressed(true);
        this.layoutView.invalidate();
        return true;
      }
      // Without a clickable cell or press feedback, a disabled long click removes message 0 and
      // returns false, so the rest of the gesture is not consumed. Otherwise true is returned to
      // keep receiving events.
      if (!this.longClickEnabled)
      {
        paramHandler.removeMessages(0);
        return false;
      }
      return true;
    }
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE)
    {
      // Once the long click has fired, every later move is consumed without any further checks.
      if (this.layoutView.isLongClickTrig())
        return true;
      // Computed before the branch because it also clears the down position once the finger leaves
      // the slop.
      boolean movedBeyondSlop = isMovedBeyondSlop(paramMotionEvent.getX(), paramMotionEvent.getY());
      if (this.pressedCell != null)
      {
        // Staying inside the pressed cell's rect, widened by isPointInRect's tolerance, keeps the
        // press. Leaving it cancels the press and message 0.
        if (isPointInRect(paramMotionEvent.getX(), paramMotionEvent.getY(), ((TextCellLayout.MeasuredLine)this.lines.get(((Integer)this.pressedPair.first).intValue())).getRect(((Integer)this.pressedPair.second).intValue())))
          return true;
        resetPress();
        paramHandler.removeMessages(0);
        this.layoutView.setLongClickTrig(false);
        return false;
      }
      if ((!movedBeyondSlop) && ((this.pressFeedback) || (!this.layoutView.isLongClickTrig())))
        return true;
      return false;
    }
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
    {
      this.layoutView.setPressed(false);
      // After a fired long click the up event is consumed here and no cell click is reported.
      if (this.layoutView.isLongClickTrig())
        return true;
      paramHandler.removeMessages(0);
      this.layoutView.setLongClickTrig(false);
      if (this.pressedCell != null)
      {
        // A cell counts as clicked only if the finger lifts inside that cell's widened rect.
        // Otherwise the host receives null.
        if (isPointInRect(paramMotionEvent.getX(), paramMotionEvent.getY(), ((TextCellLayout.MeasuredLine)this.lines.get(((Integer)this.pressedPair.first).intValue())).getRect(((Integer)this.pressedPair.second).intValue())))
        {
          this.layoutView.onCellTouched(this.pressedCell);
          resetPress();
          return true;
        }
        this.layoutView.onCellTouched(null);
        resetPress();
        return false;
      }
      this.layoutView.onCellTouched(null);
      resetPress();
      return true;
    }
    // Every other action, such as ACTION_CANCEL, clears all press and long-click state and returns
    // false.
    this.layoutView.setPressed(false);
    this.layoutView.setLongClickTrig(false);
    paramHandler.removeMessages(0);
    resetPress();
    return false;
  }

  private boolean isMovedBeyondSlop(float x, float y)
  {
    boolean moved = true;
    if ((!(this.downX < 0.0F)) && (!(this.downY < 0.0F)))
    {
      // Compares the squared distance to CLICK_AREA, so that value acts as a squared threshold: a
      // move of (3, 4) gives 25. Once the slop is exceeded, the down position is set to -1, and
      // every later call returns true until the next down event.
      if (!((this.downX - x) * (this.downX - x) + (this.downY - y) * (this.downY - y) > TouchAnalizer.CLICK_AREA))
        moved = false;
      if (moved)
      {
        this.downY = -1.0F;
        this.downX = -1.0F;
      }
    }
    return moved;
  }

  protected int getCellHeight(TextCell paramTextCell)
  {
    return paramTextCell.getHeight(this.paint);
  }

  protected float getCellWidth(TextCell paramTextCell)
  {
    return paramTextCell.getWidth(this.paint);
  }

  private void notifyAreaClicked(TextCell paramTextCell, ViewArea.OnAreaClickedListener paramOnAreaClickedListener)
  {
    if (paramOnAreaClickedListener != null)
      paramOnAreaClickedListener.onAreaClicked((ViewArea)this.layoutView, paramTextCell);
  }

  /**
   * Returns the first cell, in line order, whose widened rect contains the point, as (line, cell).
   * It returns (-1, -1) when no rect matches.
   */
  private ReasignablePair hitTest(float paramFloat1, float paramFloat2)
  {
    int j = this.lines.size();
    for (int i = 0; i < j; i++)
    {
      TextCellLayout.MeasuredLine localMeasuredLine = (TextCellLayout.MeasuredLine)this.lines.get(i);
      int k = localMeasuredLine.getCellCount();
      for (int m = 0; m < k; m++)
        if (isPointInRect(paramFloat1, paramFloat2, localMeasuredLine.getRect(m)))
          return this.hitPair.set(i, m);
    }
    return this.hitPair.set(-1, -1);
  }

  private boolean isPointInRect(float x, float y, Rect rect)
  {
    boolean inside = false;
    if (rect != null)
    {
      // Widens every side by 4 dp, which is 8 px at density 2, so small cells are easier to hit.
      float f = 4.0F * this.density;
      if ((x >= rect.left - f) && (x <= rect.right + f) && (y >= rect.top - f) && (y <= f + rect.bottom))
        inside = true;
    }
    return inside;
  }

  // 分段测量字符宽度，返回在给定宽度内可放下的字符数及其总宽度
  private ReasignablePair findBreakPosition(TextCell paramTextCell, int paramInt)
  {
    if (paramTextCell.canBreak())
    {
      float f1 = 0.0F;
      int i = 0;
      while (true)
      {
        // Measures in chunks of 25 chars. When the char at i + 25 is a high surrogate, the chunk
        // grows to 26.
        int j = 25;
        if ((i + 25 < paramTextCell.getLength() - 1) && (Character.isHighSurrogate(paramTextCell.getText().charAt(i + 25))))
          j = 26;
        // The crash handler's current text holds this cell's text only while its widths are being
        // measured.
        QZoneCrashHandler.currentText = paramTextCell.getText();
        int n = paramTextCell.getWidths(this.paint, i, j, this.charWidths);
        QZoneCrashHandler.currentText = null;
        int k = 0;
        while (k < n)
        {
          float f2 = f1 + this.charWidths[k];
          // Returns the index of the first char that overflows, together with the width before it.
          // With an available width of 100 and chars 10 px wide, the 11th char gives 110 > 100, so
          // the result is (10, 100.0).
          if (f2 > paramInt)
            return this.breakPair.set(i + k, f1);
          k++;
          f1 = f2;
        }
        // A short chunk means the text ended, so everything measured fits and the result is (chars
        // read, total width).
        if (n < j)
          return this.breakPair.set(i + k, f1);
        i += j;
      }
    }
    // A cell that can't break is treated as one unit of index 1, with its whole width.
    float f2 = paramTextCell.getWidth(this.paint);
    return this.breakPair.set(1, f2);
  }

  private int measureBreakIndex(TextCell paramTextCell, int paramInt)
  {
    int i = 1;
    if (paramTextCell.canBreak())
    {
      int j;
      if (paramTextCell.text.length() >= truncateLength)
      {
        String str = QZoneCrashHandler.currentText = paramTextCell.text.substring(0, truncateLength);
        j = this.paint.breakText(str, true, paramInt, null);
      }
      else
      {
        QZoneCrashHandler.currentText = paramTextCell.text;
        j = this.paint.breakText(paramTextCell.text, true, paramInt, null);
      }
      if (j == 0)
      {
        paramTextCell.text = EmotcationUtils.normalizeForBreak(paramTextCell.text);
        QZoneCrashHandler.currentText = paramTextCell.text;
        i = findCharBreakIndex(paramTextCell, paramInt);
        QZoneCrashHandler.currentText = null;
      }
      else
      {
        QZoneCrashHandler.currentText = null;
        i = StringUtil.adjustBreakIndex(paramTextCell.text, j);
      }
    }
    return i;
  }

  private int findCharBreakIndex(TextCell paramTextCell, int paramInt)
  {
    int i = 0;
    if (!paramTextCell.canBreak())
    {
      i = 1;
    }
    else
    {
      if (TextUtils.isEmpty(paramTextCell.text))
        return 0;
      float f = 0.0F;
      int k = paramTextCell.text.length();
      int j = i;
      while (j < k)
      {
        i = Character.charCount(paramTextCell.text.codePointAt(j));
        f += this.paint.measureText(paramTextCell.text, j, j + i);
        if (f > paramInt)
          return j;
        j += i;
      }
      i = k;
    }
    return i;
  }

  // 把单元格的前一部分放入当前行，返回剩余部分（全部放入时返回null）
  private TextCell layoutCellPart(TextCell paramTextCell, int paramInt1, TextCellLayout.MeasuredLine paramMeasuredLine, float paramFloat, int paramInt2)
  {
    // With break index 0 on a line that already has content, the cell is returned untouched so the
    // caller moves it to a new line.
    if ((paramInt1 == 0) && (this.currentLineX != 0))
    {
      return paramTextCell;
    }
    // The placed piece is a copy, and the cell passed in is never changed.
    TextCell localTextCell = paramTextCell.copy();
    float f = paramFloat;
    if (paramTextCell.canBreak())
    {
      int i = paramTextCell.getLength();
      int j = paramInt1;
      if (paramInt1 > i)
        j = i;
      localTextCell.text = paramTextCell.getText().substring(0, j);
      f = paramFloat;
      // A width of 0 or less tells this method to measure the cut prefix itself, for callers whose
      // break index differs from the measured one.
      if (paramFloat <= 0.0F)
        f = getCellWidth(localTextCell);
    }
    if ((paramInt1 != 0) || (this.currentLineX != 0))
    {
      // The piece is placed if it can break, if it fits in paramInt2, or if the line is empty. An
      // unbreakable cell that is too wide therefore goes to the next line unless it would be alone
      // there anyway.
      if ((paramTextCell.canBreak()) || (!(f > paramInt2)) || (this.currentLineX == 0))
      {
        addCellToLine(paramMeasuredLine, localTextCell, f);
        // The leftover is a new copy holding the text from the break index onward. It is null when
        // the whole text was placed.
        if (paramInt1 >= paramTextCell.getLength())
          paramTextCell = null;
        else
        {
          TextCell localTextCell2 = paramTextCell.copy();
          localTextCell2.text = paramTextCell.text.substring(paramInt1);
          paramTextCell = localTextCell2;
        }
      }
    }
    else
    {
      // Reached only with index 0 on an empty line: the prepared copy is added, and null is
      // returned so nothing carries over.
      addCellToLine(paramMeasuredLine, localTextCell, f);
      paramTextCell = null;
    }
    return paramTextCell;
  }

  /**
   * Appends the cell to the line at the running x and y and grows that line's height and the
   * content width. paramMeasuredLine must be the last line, because the height is written to the
   * last lineHeights slot.
   */
  private void addCellToLine(TextCellLayout.MeasuredLine paramMeasuredLine, TextCell paramTextCell, float paramFloat)
  {
    int j = getCellHeight(paramTextCell);
    int k = ((Integer)this.lineHeights.get(this.lines.size() - 1)).intValue();
    int i = k;
    if (j > k)
      i = j;
    this.lineHeights.set(this.lines.size() - 1, Integer.valueOf(i));
    // The rect's height is the line height so far, so cells placed earlier on the line keep the
    // shorter rect. With x = 40, a width of 55.6 and a line height of 26, the rect spans 40–95 and
    // x becomes 95.
    Rect localRect = new Rect(this.currentLineX, this.currentLineY, (int)(this.currentLineX + paramFloat), this.currentLineY + i);
    this.currentLineX = ((int)(this.currentLineX + paramFloat));
    i = this.contentWidth;
    if (this.currentLineX > i)
      i = this.currentLineX;
    this.contentWidth = i;
    paramMeasuredLine.addCell(paramTextCell, localRect);
  }

  // 返回false表示超过最大行数，文字被截断
  private boolean layoutCells(int paramInt)
  {
    // Resets every layout result, so the previous layout is discarded even if the text is later
    // cut by maxLines.
    this.linebreakCounter = 0;
    this.contentWidth = 0;
    this.lines = new ArrayList();
    this.lineHeights = new ArrayList();
    TextCellLayout.MeasuredLine localMeasuredLine = new TextCellLayout.MeasuredLine();
    this.lines.add(localMeasuredLine);
    Iterator localIterator = this.cells.iterator();
    while (localIterator.hasNext())
    {
      TextCell localTextCell1 = (TextCell)localIterator.next();
      // Prepares each cell's text in place before it is measured.
      localTextCell1.text = EmotcationUtils.prepareText(localTextCell1.text);
      int j = getCellHeight(localTextCell1);
      if (this.lineHeights.isEmpty())
        this.lineHeights.add(Integer.valueOf(0));
      // Starts loading the emoticon's image for the host as soon as the cell is laid out; draw
      // loads it again if it is still missing.
      if (localTextCell1.isEmo())
        EmoObjectPool.getInstance().loadEmo((EmoCell)localTextCell1, this.layoutView);
      // The counter is raised once per source cell, so every piece produced by the loop below
      // shares one segment value.
      for (this.linebreakCounter += 0x100000; (localTextCell1 != null) && (!TextUtils.isEmpty(localTextCell1.getText()));)
      {
        if (localTextCell1.canBreak())
          localTextCell1.linebreakSeq = this.linebreakCounter;
        // Fires once a line beyond the limit has been started while text remains; with maxLines 3,
        // this is when a 4th line exists. That extra line's height of 0 becomes -lineSpacing,
        // which cancels the spacing measureLayout adds for it.
        if ((this.maxLines > 0) && (this.lines.size() > this.maxLines))
        {
          int n = this.lineHeights.size() - 1;
          int i1 = ((Integer)this.lineHeights.get(n)).intValue();
          this.lineHeights.set(n, Integer.valueOf(i1 - this.lineSpacing));
          return false;
        }
        // The space left on the current line.
        int i = paramInt - this.currentLineX;
        ReasignablePair breakPos = findBreakPosition(localTextCell1, i);
        int k = ((Integer)breakPos.first).intValue();
        float f = ((Float)breakPos.second).floatValue();
        // A newline within the part that fits wins: the text through the newline is placed, and
        // the rest starts a new line. Its width is measured again when the newline comes before
        // the break point.
        int m = findNewlineIndex(localTextCell1, k);
        if (m != -1)
        {
          localTextCell1 = layoutCellPart(localTextCell1, m + 1, localMeasuredLine, (m + 1 < k) ? 0.0F : f, i);
          localMeasuredLine = startNewLine(j);
        }
        else
        {
          // Moves the break so that an ASCII word is not split, e.g. "hello world" measured to fit
          // 8 chars breaks at 6, so "hello " stays and "world" moves down.
          m = findLineBreak(localTextCell1.getText(), k);
          // When the whole word can't start on this line, a break index of 0 makes layoutCellPart
          // send the cell to the next line. On an empty line the measured break is kept instead,
          // splitting the word.
          if ((this.currentLineX != 0) && (m == 0))
            k = 0;
          int n;
          // When the word break differs from the measured one, the width must be measured again,
          // so 0 is passed.
          if ((m != 0) && (m != k))
            n = 1;
          else
            n = 0;
          if (n == 0)
            m = k;
          if (n != 0)
            f = 0.0F;
          localTextCell1 = layoutCellPart(localTextCell1, m, localMeasuredLine, f, i);
          // The next cell continues on the same line once this cell is used up.
          if ((localTextCell1 == null) || (TextUtils.isEmpty(localTextCell1.getText())))
            break;
          localMeasuredLine = startNewLine(j);
        }
      }
    }
    return true;
  }

  /**
   * The new line's y comes from the last line's height plus lineSpacing. The argument only counts
   * when no line exists yet.
   */
  private TextCellLayout.MeasuredLine startNewLine(int paramInt)
  {
    this.currentLineX = 0;
    if (this.lines.size() > 0)
      paramInt = ((Integer)this.lineHeights.get(this.lines.size() - 1)).intValue();
    this.currentLineY += (this.lineSpacing + paramInt);
    TextCellLayout.MeasuredLine localMeasuredLine = new TextCellLayout.MeasuredLine();
    this.lines.add(localMeasuredLine);
    this.lineHeights.add(Integer.valueOf(0));
    return localMeasuredLine;
  }

  private void layoutWithMoreButton(int paramInt)
  {
    this.lineHeights = new ArrayList();
    this.currentLineX = 0;
    // Starting at lineSpacing matches the leading lineSpacing that measureLayout adds to the
    // height.
    this.currentLineY = this.lineSpacing;
    // Without cells, nothing is laid out again, and lineHeights is left empty.
    if (this.cells == null)
      return;
    boolean allFit = layoutCells(paramInt);
    // With newLineBeforeMore and all text fitting, an empty line is added so the more cell gets
    // its own line and the ellipsis goes on the line before it.
    if ((this.newLineBeforeMore) && (allFit))
      startNewLine(0);
    if ((!allFit) || (this.newLineBeforeMore))
      trimLastLineEllipsis();
    // The more cell is added when showMoreButton is set and the text was cut, or always when
    // newLineBeforeMore is set.
    if(((!this.showMoreButton) || (allFit)) && (!this.newLineBeforeMore))
      return;
    Object localObject;
    // The more cell is created once and then reused. It is never copyable, so getCopyableText
    // skips it.
    if (this.moreTextCell == null)
    {
      localObject = new ColorTextCell(5, "查看全文");
      this.moreTextCell = ((ColorTextCell)localObject);
      ((ColorTextCell)localObject).setCanCopy(false);
    }
    // A fresh segment value makes a press on the more cell mark only that cell.
    this.linebreakCounter += 0x100000;
    this.moreTextCell.linebreakSeq = this.linebreakCounter;
    // When cell clicks are on, the more cell takes one of two color resources, and it is clickable
    // only while not collapsed. When cell clicks are off, its color and click flag are left as
    // they were.
    if (this.cellClickable)
      if (!this.collapsed)
      {
        this.moreTextCell.setTextColor(BaseApplication.getContext().getResources().getColor(2131362128));
        this.moreTextCell.setClickable(true);
      }
      else
      {
        this.moreTextCell.setTextColor(BaseApplication.getContext().getResources().getColor(2131362172));
        this.moreTextCell.setClickable(false);
      }
    // The last line is the empty extra line left by the line limit or added for newLineBeforeMore.
    localObject = (TextCellLayout.MeasuredLine)this.lines.get(this.lines.size() - 1);
    float f = getCellWidth(this.moreTextCell);
    // The more cell starts at the left edge, one more lineSpacing below that line's start.
    this.currentLineX = 0;
    this.currentLineY += this.lineSpacing;
    addCellToLine((TextCellLayout.MeasuredLine)localObject, this.moreTextCell, f);
  }

  // 在倒数第二行末尾放入省略号
  private void trimLastLineEllipsis()
  {
    // Adds a line when needed so that a second-to-last line exists.
    if (this.lines.size() < 2)
      startNewLine(0);
    TextCellLayout.MeasuredLine localMeasuredLine = (TextCellLayout.MeasuredLine)this.lines.get(this.lines.size() - 2);
    float f1 = getCellWidth(this.ellipsisCell);
    this.currentLineX = 0;
    int k = localMeasuredLine.getCellCount();
    int m = 0;
    int first = 0;
    int j;
    while (true)
    {
      if (first >= k)
      {
        m = 0;
        break;
      }
      TextCell localTextCell = localMeasuredLine.getCell(first);
      // The space left for the current cell once the ellipsis width is reserved. If it becomes
      // negative, the method stops without adding an ellipsis.
      int i = (int)(this.measuredWidth - f1 - this.currentLineX);
      if (i < 0)
        return;
      j = ((Integer)findBreakPosition(localTextCell, i).first).intValue();
      float f2 = localMeasuredLine.getRect(first).width();
      // A cell whose laid-out width fits is kept whole and its width added to x.
      if (f2 <= i)
      {
        this.currentLineX = ((int)(this.currentLineX + f2));
        first++;
        continue;
      }
      // The first cell that doesn't fit is cut at the last char that fits, and the ellipsis is
      // joined to its text. Later cells are dropped, and no separate ellipsis cell is added.
      if (localTextCell.canBreak())
      {
        i = j;
        // A newline just before the cut is dropped so that the ellipsis follows the visible text.
        if (charAtOrNul(localTextCell.text, j - 1) == '\n')
          i = j - 1;
        localTextCell.text = (localTextCell.text.substring(0, i) + this.ellipsis);
        localMeasuredLine.trimTo(first + 1);
        m = 1;
        break;
      }
      // If the first cell can't break and doesn't fit, the line is left unchanged without an
      // ellipsis. Otherwise that cell and every cell after it are removed.
      if (first == 0)
        return;
      localMeasuredLine.trimTo(first);
      m = 0;
      break;
    }
    // x now runs to the end of the ellipsis.
    this.currentLineX += (int)f1;
    j = this.contentWidth;
    if (this.currentLineX > j)
      j = this.currentLineX;
    this.contentWidth = j;
    // For cells of width 120 and 80, a measured width of 300 and an ellipsis of 20, both cells fit
    // (x = 200), and the ellipsis gets the rect 200–220.
    if (m == 0)
    {
      Rect localRect = new Rect(localMeasuredLine.getRect(localMeasuredLine.getCellCount() - 1));
      TextCell localTextCell = localMeasuredLine.getCell(localMeasuredLine.getCellCount() - 1);
      // A trailing newline on the last cell is removed so the ellipsis doesn't follow a line break
      // in the text.
      if ((localTextCell.canBreak()) && (localTextCell.text.endsWith("\n")))
        localTextCell.text = localTextCell.text.substring(0, localTextCell.text.length() - 1);
      localRect.left = localRect.right;
      localRect.right = this.currentLineX;
      localMeasuredLine.addCell(this.ellipsisCell, localRect);
    }
  }

  public void draw(TextLayoutBase paramTextLayoutBase, Canvas paramCanvas)
  {
    // Everything is drawn relative to the padding origin; the matching translate at the end
    // restores the canvas.
    paramCanvas.translate(this.paddingLeft, this.paddingTop);
    // The pressed background covers contentWidth × contentHeight, which already include the
    // padding.
    if ((this.drawPressedBackground) && (paramTextLayoutBase.isPressed()))
    {
      int k = this.paint.getColor();
      this.paint.setColor(this.pressedBackgroundColor);
      paramCanvas.drawRect(0.0F, 0.0F, this.contentWidth, this.contentHeight, this.paint);
      this.paint.setColor(k);
    }
    int m = this.lines.size();
    int j = this.lineHeights.size();
    for (int i = 0; i < m; i++)
    {
      TextCellLayout.MeasuredLine localMeasuredLine = (TextCellLayout.MeasuredLine)this.lines.get(i);
      int k = localMeasuredLine.getCellCount();
      for (int n = 0; n < k; n++)
      {
        TextCell localTextCell = localMeasuredLine.getCell(n);
        Rect localRect = localMeasuredLine.getRect(n);
        int i1;
        // A line with no height entry uses TextCellHelper.MIN_WIDTH as its height.
        if ((this.lineHeights != null) && (i < j))
          i1 = ((Integer)this.lineHeights.get(i)).intValue();
        else
          i1 = TextCellHelper.MIN_WIDTH;
        // Retries loading an emoticon image that wasn't ready at layout time.
        if ((localTextCell.isEmo()) && (!localTextCell.isDrawableLoaded))
          EmoObjectPool.getInstance().loadEmo((EmoCell)localTextCell, paramTextLayoutBase);
        // Copy mode started on a non-copyable type-3 cell highlights only that cell's segment.
        if ((this.isCopyMode) && (this.pressedCell != null) && (!this.pressedCell.canCopy()) && (this.pressedCell.type == 3))
        {
          if (localTextCell.linebreakSeq == this.pressedCell.linebreakSeq)
          {
            this.paint.setColor(this.copyHighlightColor);
            // The highlight reaches 1 dp past the rect on each side and covers the full line
            // height, whatever the cell's own rect height.
            this.highlightRect.set(localRect.left - this.density, localRect.top - this.density, localRect.right + this.density, localRect.top + i1 + this.density);
            paramCanvas.drawRect(this.highlightRect, this.paint);
          }
          localTextCell.draw(paramCanvas, this.paint, i1, localRect, this.normalColor, this.highlightColor);
        }
        else
        {
          // Otherwise, pressed cells are highlighted when cell clicks are on, and copyable cells
          // are highlighted in copy mode.
          if (((localTextCell.isPresseding) && (this.cellClickable)) || ((this.isCopyMode) && (localTextCell.canCopy())))
          {
            this.paint.setColor(this.copyHighlightColor);
            this.highlightRect.set(localRect.left - this.density, localRect.top - this.density, localRect.right + this.density, localRect.top + i1 + this.density);
            paramCanvas.drawRect(this.highlightRect, this.paint);
          }
          localTextCell.draw(paramCanvas, this.paint, i1, localRect, this.normalColor, this.highlightColor);
        }
      }
    }
    paramCanvas.translate(-this.paddingLeft, -this.paddingTop);
  }

  /**
   * ASCII letters and digits, plus the listed punctuation, count as part of a word, so runs such
   * as "e.g." or "a-b" are kept together when lines break.
   */
  private boolean isWordChar(char paramChar)
  {
    return (paramChar >= 'a') && (paramChar <= 'z') || ((paramChar >= 'A') && (paramChar <= 'Z')) || ((paramChar >= '0') && (paramChar <= '9')) || (paramChar == '\'') || (paramChar == ';') || (paramChar == ',') || (paramChar == '.') || (paramChar == '?') || (paramChar == '!') || (paramChar == '"') || (paramChar == '_') || (paramChar == '-') || (paramChar == ':') || (paramChar == '@');
  }

  /**
   * Walks back from paramInt over word chars to the first separator. It returns the index just
   * past the separator and any spaces before it, or 0 if the run reaches the start. For "hello
   * world" and 7, it stops at the space at 5 and returns 6.
   */
  private int findWordStart(String paramString, int paramInt)
  {
    while (paramInt >= 0)
    {
      char c = paramString.charAt(paramInt);
      if ((c != ' ') && (isWordChar(c)))
      {
        paramInt--;
        continue;
      }
      int i;
      for (i = paramInt - 1; (i >= 0) && (paramString.charAt(i) == ' '); i--);
      return i + 2;
    }
    return 0;
  }

  /**
   * Returns '\0' outside the string, so the boundary checks in findLineBreak need no bounds tests
   * of their own.
   */
  private char charAtOrNul(String paramString, int paramInt)
  {
    char c;
    if ((paramInt >= 0) && (paramInt < paramString.length()))
      c = paramString.charAt(paramInt);
    else
      c = '\000';
    return c;
  }

  // 避免在英文单词中间断行
  private int findLineBreak(String paramString, int paramInt)
  {
    // When a word char sits on both sides of the break, the break moves back to the start of that
    // word.
    int j = paramInt - 1;
    if ((isWordChar(charAtOrNul(paramString, j))) && (isWordChar(charAtOrNul(paramString, j + 1))))
      return findWordStart(paramString, j);
    // A space or newline right after the break is kept on the current line, so the next line
    // doesn't start with it: "ab cd" with break 2 gives 3.
    if ((charAtOrNul(paramString, j + 1) != ' ') && (charAtOrNul(paramString, j + 1) != '\n'))
      return paramInt;
    return paramInt + 1;
  }

  /**
   * Finds the first '\n' among the first min(length, paramInt) chars, or returns -1 when there is
   * none.
   */
  private int findNewlineIndex(TextCell paramTextCell, int paramInt)
  {
    int i = paramTextCell.getLength();
    if (i <= paramInt)
      paramInt = i;
    for (int j = 0; j < paramInt; j++)
    {
      if (charAtOrNul(paramTextCell.getText(), j) == '\n')
        return j;
    }
    return -1;
  }

  public void setCollapsed(boolean collapsed)
  {
    this.collapsed = collapsed;
  }

  public void setNewLineBeforeMore(boolean newLineBeforeMore)
  {
    this.newLineBeforeMore = newLineBeforeMore;
  }

  /**
   * The value is used only by the next measure; it doesn't mark the layout dirty.
   */
  public void setMaxWidth(int maxWidth)
  {
    this.maxWidth = maxWidth;
  }

  /** Same as measureLayout, for hosts that measure the layout like a view. */
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    measureLayout(widthMeasureSpec, heightMeasureSpec);
  }

  /** Same as getContentHeight. */
  public int getTotalHeight()
  {
    return getContentHeight();
  }

  /** Same as setUseCache. */
  public void setCacheEnabled(boolean enabled)
  {
    setUseCache(enabled);
  }

  /** Same as resetPress. */
  public void resetPressState()
  {
    resetPress();
  }

  /** Lays the cells out again (e.g. after a picture arrived) and redraws the host. */
  public void refresh()
  {
    // The force flag makes the next measure ignore a cached result and overwrite that cache entry.
    forceRelayout();
    if (this.layoutView != null)
    {
      this.layoutView.requestLayout();
      this.layoutView.postInvalidate();
    }
  }

  /** Same as copyToClipboard. */
  public void copyText(String text)
  {
    copyToClipboard(text);
  }

  /** The text the copy menu copies: the copyable cells as laid out. */
  public String getSelectedText()
  {
    return getCopyableText();
  }

  /** Same as setCopyMode: whether the copyable text is shown selected. */
  public static boolean setSelecting(TextCellLayout layout, boolean selecting)
  {
    return setCopyMode(layout, selecting);
  }

  /** The host the layout draws in. */
  public static TextLayoutBase getView(TextCellLayout layout)
  {
    return layout.layoutView;
  }
}
