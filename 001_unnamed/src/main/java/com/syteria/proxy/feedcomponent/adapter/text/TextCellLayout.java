/*
 * Breaks a list of text cells into wrapped lines that fit a width, draws them with optional
 * drawables on the left and right, and turns touches into cell clicks, whole-view presses and
 * side-drawable clicks. The measuring path runs measure, measureWithLock, measureInternal,
 * measureContent and layoutCells, which splits each cell with measureBreak, adjustWordBreak and
 * placeCell into MeasuredLine objects. Each line holds cells and their rects, and lineHeights
 * holds one height per line. After the text is placed, measureContent may add a fold toggle, an
 * ellipsis or a read-more cell. During a pass, layout helpers share the cursor fields currentX and
 * currentY, so they must run inside that pass. draw and onTouchEvent read the stored lines and
 * rects, so they depend on an earlier measure, and draw does nothing while a measure is running.
 */
package com.syteria.proxy.feedcomponent.adapter.text;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.EmotcationUtils;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.syteria.widget.textwidget.touchbehavior.TouchAnalizer;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.QZoneCrashHandler;
import cooperation.qzone.font.FontInterface;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

import unnamed.TextCellLayoutCallback;
import unnamed.FontTypeResultListener;

public class TextCellLayout
{
  private static final int MEASURE_CHUNK_SIZE = 25;
  private static final int FONT_SANS_SERIF = 1;
  private static final int FONT_SERIF = 2;
  private static final int FONT_MONOSPACE = 3;
  private static final long DEFAULT_DELAY_MS = 600L;
  private static final int DEFAULT_FOLDING_MODE = 1;
  private static final int DEFAULT_FOLD_MAX_LINES = 20;
  private static final int DEFAULT_FOLD_THRESHOLD = 10;
  private static final int DEFAULT_FOLDED_LINES = 8;
  // Some platform versions need measuring to be serialized across all instances
  protected static final boolean NEED_GLOBAL_MEASURE_LOCK = (Build.VERSION.SDK_INT < 18) && (Build.VERSION.SDK_INT > 13);
  /**
   * Shared monitor that measureWithLock holds when NEED_GLOBAL_MEASURE_LOCK is set, so on those
   * platform versions only one instance measures at a time.
   */
  protected static Object measureLock = new Object();
  /**
   * breakCellText passes at most this many leading characters to Paint.breakText when a cell's
   * text is at least this long.
   */
  private static int maxBreakLength = 100;
  private int paddingLeft;
  private int paddingTop;
  private int paddingRight;
  private int paddingBottom;
  private int fontType;
  /**
   * Grows as drawables are added to either side; measureInternal uses it as the lower bound for
   * measuredHeight.
   */
  private int sideDrawableMaxHeight;
  private int lineCount;
  /**
   * Cached by updateLineHeight. Zero means not yet computed, which getLineHeight checks.
   */
  private int lineHeight;
  private ColorStateList textColorStateList;
  protected Animation colorAnimation;
  private ColorTextCell readMoreCell;
  /**
   * Holds the shared hitResult object returned by findCellAt, so the line and cell indices stay
   * valid only until findCellAt runs again.
   */
  private ReasignablePair<Integer, Integer> pressedPosition;
  private TextCell pressedCell;
  private TextCellLayout.OnCellClickListener onCellClickListener;
  private TextCellLayout.OnSideDrawableClickListener onSideDrawableClickListener;
  private SideDrawable touchedSideDrawable;
  private FontInterface.FullTypeResult fontResultCallback;
  private ArrayList<TextCell> cells;
  /**
   * Horizontal layout cursor within the current line, in text space. newLine resets it to 0, and
   * addCellToLine advances it by each placed width.
   */
  private int currentX;
  private ColorStateList linkColorStateList;
  private ColorTextCell toggleCell;
  /**
   * Volatile, so draw can skip a frame without taking the lock while measure is running on another
   * thread.
   */
  protected volatile boolean measuring;
  private float cellPadding;
  /**
   * Vertical layout cursor. It starts at lineSpacing and moves down by the previous line's height
   * plus lineSpacing each time newLine runs.
   */
  private int currentY;
  private boolean dimmed;
  private boolean ellipsizeEnabled;
  private ArrayList<SideDrawable> leftSideDrawables;
  private boolean selectingForCopy;
  private ArrayList<SideDrawable> rightSideDrawables;
  private boolean forceRemeasure;
  private boolean useMeasureCache;
  private int foldingMode;
  private int foldMaxLines;
  private int foldThreshold;
  private int foldedLines;
  private boolean showReadMore;
  private boolean forceReadMore;
  /**
   * While laying out, this is the widest line reached by the cursor. measureInternal then replaces
   * it with the spec size, or with content width plus padding and side widths.
   */
  private int measuredWidth;
  /**
   * Text-only width saved before padding is added. Side-drawable hit testing and drawing use it to
   * place the right-hand drawables after the text.
   */
  private int contentWidth;
  private boolean expanded;
  /**
   * Total of all line heights, spacing, minLines padding and top and bottom padding. Bottom
   * gravity uses it to shift the text down by measuredHeight minus contentHeight.
   */
  private int contentHeight;
  private int measuredHeight;
  private int firstLineRight;
  private int lineSpacing = ViewUtils.dpToPx(2.0F);
  /**
   * Sequence tag for grouping. layoutCells resets it to 0 and adds 1048576 for each source cell,
   * and for each appended toggle or read-more cell. Every piece split from one cell therefore
   * carries the same value, which pressing, copying and highlighting use to treat the pieces as
   * one unit.
   */
  private int lineBreakSeq = 1048576;
  private int minLines = -1;
  private int maxLines = -1;
  private int maxWidth = -1;
  /**
   * One MeasuredLine per visual line, rebuilt by each measuring pass. The last entry may be an
   * empty line opened by newLine.
   */
  private ArrayList<MeasuredLine> lines = new ArrayList<>();
  /**
   * Parallel to lines. Each entry holds the tallest cell height placed on that line. addCellToLine
   * writes to index lines.size() - 1, so the two lists must stay the same length.
   */
  private ArrayList<Integer> lineHeights = new ArrayList<>();
  private boolean needsMeasure = true;
  private int textColor = -16777216;
  private int linkColor = BaseApplication.getContext().getResources().getColor(2131297107);
  private int highlightColor = -2763307;
  private boolean drawPressedBackground = true;
  private int pressedBackgroundColor = -1710619;
  private RectF highlightRect = new RectF();
  private ArrayList<TextCell> pressedCells = new ArrayList<>();
  private float downX = -1.0F;
  private float downY = -1.0F;
  private boolean pressable = true;
  private boolean longClickable = true;
  private boolean cellClickable = true;
  private boolean copyEnabled = true;
  private boolean selectEnabled = true;
  /**
   * draw treats 80 as bottom alignment and 1 as centring each line horizontally. Any other value,
   * including this default, draws from the top-left.
   */
  private int gravity = 16;
  private boolean wordBreak = true;
  /**
   * Holds per-character widths for one measuring chunk: 25 characters, or 26 when measureBreak
   * widens a chunk to keep a surrogate pair together.
   */
  private float[] widthBuffer = new float[26];
  /**
   * Reused result objects. measureBreak and findCellAt overwrite and return these same instances,
   * so callers must read the values before the next call.
   */
  private ReasignablePair<Integer, Float> breakResult = new ReasignablePair<>(-1, -1.0F);
  private ReasignablePair<Integer, Integer> hitResult = new ReasignablePair<>(-1, -1);
  private String ellipsis = "...";
  /**
   * Rebuilt by setEllipsis whenever the ellipsis string changes, so the cell's text always matches
   * the ellipsis field.
   */
  private TextCell ellipsisCell = new TextCell(0, this.ellipsis);
  private int sideDrawablePadding = ViewUtils.dpToPx(5.0F);
  private CellTextView.OnTextOperater textOperater = new TextCellLayoutCallback(this);
  private Transformation transformation = new Transformation();
  public Paint paint;
  private TextLayoutBase layoutBase;
  
  public static int getFontType(TextCellLayout layout)
  {
    return layout.fontType;
  }
  
  public static TextLayoutBase getLayoutBase(TextCellLayout layout)
  {
    return layout.layoutBase;
  }
  
  /**
   * Returns the value it stores, so a caller can set the flag and test it in one expression.
   */
  public static boolean setSelectingForCopy(TextCellLayout layout, boolean selectingForCopy)
  {
    layout.selectingForCopy = selectingForCopy;
    return selectingForCopy;
  }
  
  public TextCellLayout(TextLayoutBase layoutBase, Paint paint)
  {
    // A null paint is replaced by a new anti-aliased Paint, because measuring and drawing always
    // dereference paint.
    this.paint = paint == null ? new Paint(1) : paint;
    this.layoutBase = layoutBase;
  }
  
  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }
  
  public TextCellLayout(TextLayoutBase layoutBase)
  {
    this(layoutBase, new Paint(1));
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void setLayoutBase(TextLayoutBase layoutBase)
  {
    this.layoutBase = layoutBase;
  }
  
  public void addLeftSideDrawable(Drawable drawable, int key)
  {
    // Keys are unique per side: a null drawable, or one whose key is already on the left list, is
    // ignored. An accepted drawable adds its current bounds height to the height floor and marks
    // the layout for remeasure.
    if ((drawable != null) && (!containsSideDrawable(this.leftSideDrawables, key)))
    {
      if (this.leftSideDrawables == null) {
        this.leftSideDrawables = new ArrayList<>();
      }
      this.leftSideDrawables.add(new SideDrawable(drawable, key));
      this.sideDrawableMaxHeight = Math.max(this.sideDrawableMaxHeight, drawable.getBounds().height());
      invalidateLayout();
    }
  }
  
  private boolean containsSideDrawable(ArrayList<SideDrawable> list, int key)
  {
    if ((list != null) && (!list.isEmpty()))
    {
      // The do-while loop stops on the first entry whose key equals the one asked for. If the
      // iterator runs out first, the method returns false.
      Iterator<SideDrawable> iterator = list.iterator();
      do
      {
        if (!iterator.hasNext()) {
          return false;
        }
      } while (iterator.next().key != key);
      return true;
    }
    return false;
  }
  
  public void addRightSideDrawable(Drawable drawable, int key)
  {
    // Same rules as the left side, checked against the right list only, so one key may appear once
    // on each side.
    if ((drawable != null) && (!containsSideDrawable(this.rightSideDrawables, key)))
    {
      if (this.rightSideDrawables == null) {
        this.rightSideDrawables = new ArrayList<>();
      }
      this.rightSideDrawables.add(new SideDrawable(drawable, key));
      this.sideDrawableMaxHeight = Math.max(this.sideDrawableMaxHeight, drawable.getBounds().height());
      invalidateLayout();
    }
  }
  
  public void clearSideDrawables()
  {
    // Empties both lists but keeps the list objects, then forces a remeasure so the text width
    // grows back.
    if (this.leftSideDrawables != null) {
      this.leftSideDrawables.clear();
    }
    if (this.rightSideDrawables != null) {
      this.rightSideDrawables.clear();
    }
    invalidateLayout();
  }
  
  public void setSideDrawablePadding(int padding)
  {
    this.sideDrawablePadding = padding;
  }
  
  public void setOnSideDrawableClickListener(TextCellLayout.OnSideDrawableClickListener listener)
  {
    this.onSideDrawableClickListener = listener;
  }
  
  private int getSideDrawablesWidth(ArrayList<SideDrawable> list)
  {
    int width;
    if ((list != null) && (!list.isEmpty()))
    {
      width = 0;
      // Each drawable contributes its width plus sideDrawablePadding, so the padding follows every
      // drawable including the last. For example, two 20 px drawables with padding 5 give 50.
      for (SideDrawable sideDrawable : list) {
        width = sideDrawable.bounds.width() + this.sideDrawablePadding + width;
      }
    }
    else
    {
      width = 0;
    }
    return width;
  }
  
  private void notifySideDrawableClick(SideDrawable sideDrawable)
  {
    if ((this.onSideDrawableClickListener != null) && (sideDrawable != null)) {
      this.onSideDrawableClickListener.onSideDrawableClick(sideDrawable.drawable, sideDrawable.key);
    }
  }
  
  public void setPadding(int left, int top, int right, int bottom)
  {
    this.paddingLeft = left;
    this.paddingTop = top;
    this.paddingRight = right;
    this.paddingBottom = bottom;
  }
  
  public void setDrawPressedBackground(boolean drawPressedBackground)
  {
    this.drawPressedBackground = drawPressedBackground;
  }
  
  public int getMeasuredWidth()
  {
    return this.measuredWidth;
  }
  
  public int getFirstLineRight()
  {
    // Reads the right edge of the last rect on the first measured line. If there are no lines or
    // no rects, the value from the previous call is returned, which starts at 0.
    if (this.lines.size() > 0)
    {
      int size = this.lines.get(0).rects.size();
      if (size > 0)
      {
        ArrayList<Rect> rects = this.lines.get(0).rects;
        size--;
        this.firstLineRight = rects.get(size).right;
      }
    }
    return this.firstLineRight;
  }
  
  public int getMeasuredHeight()
  {
    return this.measuredHeight;
  }
  
  public void setTextOperater(CellTextView.OnTextOperater textOperater)
  {
    this.textOperater = textOperater;
  }
  
  public static void setCellsCopyable(ArrayList<TextCell> list, boolean canCopy)
  {
    // Null lists are ignored. Otherwise every cell gets the same copy flag, which getTextCanCopy
    // and the copy highlight in draw consult.
    if (list != null)
    {
      for (TextCell cell : list) {
        cell.setCanCopy(canCopy);
      }
    }
  }
  
  public void setShowReadMore(boolean showReadMore)
  {
    this.showReadMore = showReadMore;
  }
  
  public void setEllipsizeEnabled(boolean ellipsizeEnabled)
  {
    this.ellipsizeEnabled = ellipsizeEnabled;
  }
  
  public void setCellClickable(boolean cellClickable)
  {
    this.cellClickable = cellClickable;
  }
  
  public void setCopyEnabled(boolean copyEnabled)
  {
    this.copyEnabled = copyEnabled;
  }
  
  public void setSelectEnabled(boolean selectEnabled)
  {
    this.selectEnabled = selectEnabled;
  }
  
  public void setPressable(boolean pressable)
  {
    this.pressable = pressable;
  }
  
  public void setLongClickable(boolean longClickable)
  {
    this.longClickable = longClickable;
  }
  
  public void setOnCellClickListener(TextCellLayout.OnCellClickListener listener)
  {
    this.onCellClickListener = listener;
  }
  
  public void copyToClipboard(String text)
  {
    // Writes the text through the system clipboard service and shows a success toast. If any
    // exception is thrown along the way, a failure toast is shown instead and the exception goes
    // no further.
    try
    {
      ((ClipboardManager)BaseApplication.getContext().getSystemService("clipboard")).setText(text);
      ToastUtil.show("复制成功");
    }
    catch (Exception e)
    {
      ToastUtil.show("复制失败");
    }
  }
  
  public void setMinLines(int minLines)
  {
    this.minLines = minLines;
  }
  
  public void setMaxLines(int maxLines)
  {
    this.maxLines = maxLines;
  }
  
  public void setFoldingMode(int foldingMode)
  {
    this.foldingMode = foldingMode;
  }
  
  public void setFoldMaxLines(int foldMaxLines)
  {
    this.foldMaxLines = foldMaxLines;
  }
  
  public void setFoldThreshold(int foldThreshold)
  {
    this.foldThreshold = foldThreshold;
  }
  
  public void setFoldedLines(int foldedLines)
  {
    this.foldedLines = foldedLines;
  }
  
  public void setText(int resId)
  {
    // Looks the string up in the application's resources and hands it to setText(String).
    setText(BaseApplication.getContext().getResources().getString(resId));
  }
  
  public void setText(String text)
  {
    // Replaces any previous cells with one plain type-0 cell. The list is new, so a list passed
    // earlier to setCells is left as it was.
    this.cells = new ArrayList<>();
    this.cells.add(new TextCell(0, text));
    invalidateLayout();
  }
  
  public void setCells(ArrayList<TextCell> cells)
  {
    // Keeps the caller's list itself. layoutCells later rewrites each cell's text in place, so the
    // caller sees those changes.
    this.cells = cells;
    invalidateLayout();
  }
  
  public void setCell(TextCell cell)
  {
    this.cells = new ArrayList<>();
    this.cells.add(cell);
    invalidateLayout();
  }
  
  public void setFakeBold(boolean fakeBold)
  {
    this.paint.setFakeBoldText(fakeBold);
  }
  
  public void setGravity(int gravity)
  {
    this.gravity = gravity;
  }
  
  public void setFont(String familyName, int typefaceIndex, int style)
  {
    Typeface typeface = null;
    // A family name takes priority. Only when it is null, or Typeface.create gives null, does
    // typefaceIndex choose 1 sans-serif, 2 serif or 3 monospace. Any other index leaves the
    // typeface null, and setTypeface(Typeface, int) then falls back to the default typeface for
    // the style.
    if (familyName != null)
    {
      typeface = Typeface.create(familyName, style);
      if (typeface != null)
      {
        setTypeface(typeface);
        return;
      }
    }
    switch (typefaceIndex)
    {
      case 1:
        typeface = Typeface.SANS_SERIF;
        break;
      case 2:
        typeface = Typeface.SERIF;
        break;
      case 3:
        typeface = Typeface.MONOSPACE;
        break;
      default:
        break;
    }
    setTypeface(typeface, style);
  }
  
  public void setTypeface(Typeface typeface, int style)
  {
    boolean fakeBold = false;
    // Style bits follow Typeface, with 1 for bold and 2 for italic. Any bit the resolved typeface
    // lacks is faked on the paint. For example, asking for style 3 on a family that only has bold
    // gives missingStyle = ~1 & 3 = 2, so the text is slanted by -0.25 but not fake-bolded.
    if (style > 0)
    {
      Typeface styled;
      if (typeface == null) {
        styled = Typeface.defaultFromStyle(style);
      } else {
        styled = Typeface.create(typeface, style);
      }
      setTypeface(styled);
      // styles the typeface cannot supply are emulated on the paint
      int missingStyle = ~(styled != null ? styled.getStyle() : 0) & style;
      this.paint.setFakeBoldText((missingStyle & 1) != 0 ? true : fakeBold);
      this.paint.setTextSkewX((missingStyle & 2) != 0 ? -0.25F : 0.0F);
    }
    else
    {
      // A style of 0 or below clears any fake bold or slant left by an earlier styled call before
      // the plain typeface is set.
      this.paint.setFakeBoldText(false);
      this.paint.setTextSkewX(0.0F);
      setTypeface(typeface);
    }
  }
  
  public void setTypeface(Typeface typeface)
  {
    // Compares by reference and invalidates only on a change, so setting the same Typeface object
    // again does not force a remeasure.
    if (this.paint.getTypeface() != typeface)
    {
      this.paint.setTypeface(typeface);
      invalidateLayout();
    }
  }
  
  public static String joinCellText(ArrayList<TextCell> list)
  {
    String result;
    // Joins the raw text of the given cells and skips null texts. A null list gives an empty
    // string.
    if (list == null)
    {
      result = "";
    }
    else
    {
      StringBuilder builder = new StringBuilder();
      for (TextCell cell : list)
      {
        String text = cell.getText();
        if (text != null) {
          builder.append(text);
        }
      }
      result = builder.toString();
    }
    return result;
  }
  
  public String getTextCanCopy()
  {
    String result;
    // Walks the measured lines rather than the source cells, so only laid-out text is gathered.
    // Appended toggle and read-more cells have copying turned off and are left out.
    if (this.cells == null)
    {
      result = "";
    }
    else
    {
      StringBuilder builder = new StringBuilder();
      int size = this.lines.size();
      for (int lineIndex = 0; lineIndex < size; lineIndex++)
      {
        MeasuredLine line = this.lines.get(lineIndex);
        int count = line.getCellCount();
        for (int cellIndex = 0; cellIndex < count; cellIndex++)
        {
          TextCell cell = line.getCell(cellIndex);
          // When the pressed cell is a non-copyable type-3 cell, only the pieces sharing its
          // linebreakSeq are collected, which is the whole of that one source cell across its
          // wrapped lines. Otherwise every copyable cell is joined.
          if ((this.pressedCell != null) && (!this.pressedCell.canCopy()) && (this.pressedCell.type == 3))
          {
            if (cell.linebreakSeq == this.pressedCell.linebreakSeq) {
              builder.append(cell.getText());
            }
          }
          else if (cell.canCopy())
          {
            builder.append(cell.getText());
          }
        }
      }
      result = builder.toString();
    }
    return result;
  }
  
  public String getDisplayedText()
  {
    String result;
    // Returns null when no cells were ever set, unlike getText, which returns an empty string.
    // Every measured cell is joined, including ellipsis and appended cells.
    if (this.cells == null)
    {
      result = null;
    }
    else
    {
      StringBuilder builder = new StringBuilder();
      int size = this.lines.size();
      for (int lineIndex = 0; lineIndex < size; lineIndex++)
      {
        MeasuredLine line = this.lines.get(lineIndex);
        int count = line.getCellCount();
        for (int cellIndex = 0; cellIndex < count; cellIndex++) {
          builder.append(line.getCell(cellIndex).getText());
        }
      }
      result = builder.toString();
    }
    return result;
  }
  
  public void setTextSize(float textSize)
  {
    // Updates the paint size and recomputes the cached line height before marking the layout for
    // remeasure.
    this.paint.setTextSize(textSize);
    updateLineHeight(textSize);
    invalidateLayout();
  }
  
  private void updateLineHeight(float textSize)
  {
    // Line height is the ceiling of descent minus top from the paint's font metrics. Because top
    // is negative, this is the full glyph box, for example ceil(9.1 - (-37.2)) = 47.
    this.paint.setTextSize(textSize);
    Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
    this.lineHeight = ((int)Math.ceil(fontMetrics.descent - fontMetrics.top));
  }
  
  public int getLineHeight(float textSize)
  {
    // Computes lazily, only while the cache is 0. Once set, the textSize argument is ignored until
    // setTextSize runs.
    if (this.lineHeight == 0) {
      updateLineHeight(textSize);
    }
    return this.lineHeight;
  }
  
  public float getTextSize()
  {
    return this.paint.getTextSize();
  }
  
  public void setTextColor(int textColor)
  {
    this.textColor = textColor;
  }
  
  public void setLineSpacing(int lineSpacing)
  {
    this.lineSpacing = lineSpacing;
  }
  
  public void setLinkColor(int linkColor)
  {
    this.linkColor = linkColor;
  }
  
  public void setTextColorStateList(ColorStateList colorStateList)
  {
    this.textColorStateList = colorStateList;
  }
  
  public void setLinkColorStateList(ColorStateList colorStateList)
  {
    this.linkColorStateList = colorStateList;
  }
  
  public void setHighlightColor(int highlightColor)
  {
    this.highlightColor = highlightColor;
  }
  
  private String measureModeToString(int mode)
  {
    String name;
    // The case values are the MeasureSpec mode constants. Any other value maps to an empty string.
    switch (mode)
    {
      case -2147483648:
        name = "AT_MOST";
        break;
      case 0:
        name = "UNSPECIFIED";
        break;
      case 1073741824:
        name = "EXACTLY";
        break;
      default:
        name = "";
        break;
    }
    return name;
  }
  
  public void invalidateLayout()
  {
    // Only sets a flag. The work happens at the next measureInternal, which also reruns when the
    // width changes.
    this.needsMeasure = true;
  }
  
  public void forceRemeasure()
  {
    // Makes the next cached measure skip the cache entry once. measureInternal clears the flag
    // after storing the fresh result.
    this.forceRemeasure = true;
    invalidateLayout();
  }
  
  public void setUseMeasureCache(boolean useMeasureCache)
  {
    this.useMeasureCache = useMeasureCache;
  }
  
  public String getText()
  {
    String result;
    if (this.cells == null)
    {
      result = "";
    }
    else
    {
      StringBuilder builder = new StringBuilder();
      // Joins the source cells, not the measured lines, so it returns the full text even when
      // folding or the line limit hides some of it. It is also part of the measure-cache key.
      for (TextCell cell : this.cells)
      {
        String text = cell.getText();
        if (text != null) {
          builder.append(text);
        }
      }
      result = builder.toString();
    }
    return result;
  }
  
  public void measure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Holding this monitor keeps draw, which locks the same object, from reading lines while they
    // are rebuilt. The measuring flag lets draw give up before it even waits for the lock.
    synchronized (this)
    {
      this.measuring = true;
      measureWithLock(widthMeasureSpec, heightMeasureSpec);
      this.measuring = false;
    }
  }
  
  protected void measureWithLock(int widthMeasureSpec, int heightMeasureSpec)
  {
    // On the platform versions picked out by NEED_GLOBAL_MEASURE_LOCK, every instance also
    // serialises on the shared measureLock.
    if (NEED_GLOBAL_MEASURE_LOCK)
    {
      synchronized (measureLock)
      {
        measureInternal(widthMeasureSpec, heightMeasureSpec);
      }
    }
    else
    {
      measureInternal(widthMeasureSpec, heightMeasureSpec);
    }
  }
  
  protected void measureInternal(int widthMeasureSpec, int heightMeasureSpec)
  {
    // An unset or zero width falls back to the screen width, and a positive maxWidth caps it. For
    // example, size 1080 with maxWidth 600 lays out at 600.
    int mode = View.MeasureSpec.getMode(widthMeasureSpec);
    int size = View.MeasureSpec.getSize(widthMeasureSpec);
    if (size <= 0) {
      size = BaseConfig.getScreenWidth();
    }
    if ((this.maxWidth > 0) && (this.maxWidth < size)) {
      size = this.maxWidth;
    }
    // Skips all work when nothing was invalidated and the width matches the last result, so
    // repeated measures with the same spec cost nothing.
    if ((this.needsMeasure) || (this.measuredWidth != size))
    {
      this.needsMeasure = false;
      int sideWidth = getSideDrawablesWidth(this.leftSideDrawables) + getSideDrawablesWidth(this.rightSideDrawables);
      // Text width is the available size minus both side-drawable strips and horizontal padding.
      // It is the width passed to the layout and the width used as the cache key.
      int textWidth = size - sideWidth - this.paddingLeft - this.paddingRight;
      if (this.useMeasureCache)
      {
        // The cache key is text width, text size truncated to int, and the full text. Colours,
        // fonts and fold settings are not part of the key.
        UiElementFixedCache.MeasuredTextResult result = UiElementFixedCache.getInstance()
            .getMeasuredText(textWidth, (int)this.paint.getTextSize(), getText());
        if ((result != null) && (!this.forceRemeasure))
        {
          // Copies the cached lists, so later layout passes, which clear these fields, do not
          // empty the cache entry.
          this.lineHeights = new ArrayList<Integer>(result.lineHeights);
          this.lines = new ArrayList<MeasuredLine>(result.lines);
          this.measuredWidth = result.width;
        }
        else
        {
          measureContent(textWidth);
          // Stores copies of the new lists together with the measured width.
          UiElementFixedCache.getInstance()
              .putMeasuredText(textWidth, (int)this.paint.getTextSize(), getText(),
              new UiElementFixedCache.MeasuredTextResult(new ArrayList<MeasuredLine>(this.lines), new ArrayList<Integer>(this.lineHeights), this.measuredWidth));
          this.forceRemeasure = false;
        }
      }
      else
      {
        measureContent(textWidth);
      }
      // Height starts with one lineSpacing, and each line adds its height plus lineSpacing. For
      // example, three lines of 40 with spacing 6 give 6 + 3 × 46 = 144.
      int height = this.lineSpacing;
      this.contentWidth = this.measuredWidth;
      for (int index = this.lineHeights.size() - 1; index >= 0; index--) {
        height += this.lineHeights.get(index).intValue() + this.lineSpacing;
      }
      // reserve room for the minimum line count
      int lastLineHeight = this.lineHeights.isEmpty() ? getLineHeight(this.paint.getTextSize()) : this.lineHeights.get(this.lineHeights.size() - 1).intValue();
      // Missing lines up to minLines are added at the last line's height. The count is capped at
      // foldMaxLines when folding, or at maxLines otherwise, if that cap is between 0 and
      // minLines. For example, 2 lines of 40 with spacing 6, minLines 5 and no cap add 3 × 46 =
      // 138.
      if ((this.minLines > this.lineHeights.size()) && (this.foldingMode != 0))
      {
        int extraLines = (this.foldMaxLines <= this.minLines) && (this.foldMaxLines >= 0) ? this.foldMaxLines - this.lineHeights.size() : this.minLines - this.lineHeights.size();
        height = (lastLineHeight + this.lineSpacing) * extraLines + height;
      }
      else if ((this.minLines > this.lineHeights.size()) && (this.foldingMode == 0))
      {
        int extraLines = (this.maxLines <= this.minLines) && (this.maxLines >= 0) ? this.maxLines - this.lineHeights.size() : this.minLines - this.lineHeights.size();
        height = (lastLineHeight + this.lineSpacing) * extraLines + height;
      }
      this.contentHeight = height + (this.paddingTop + this.paddingBottom);
      // EXACTLY, or UNSPECIFIED with a positive size, takes the spec size. AT_MOST, or an unusable
      // size, wraps the content width plus padding and both side strips.
      if ((mode != View.MeasureSpec.EXACTLY) && ((mode != View.MeasureSpec.UNSPECIFIED) || (size <= 0))) {
        this.measuredWidth = this.measuredWidth + this.paddingRight + this.paddingLeft + sideWidth;
      } else {
        this.measuredWidth = size;
      }
      // Height never drops below the tallest side drawable, even when the text is shorter.
      this.measuredHeight = Math.max(this.contentHeight, this.sideDrawableMaxHeight);
      this.lineCount = this.lines.size();
    }
  }
  
  public int measureAndCountLines(int width)
  {
    // Runs only the line layout at the given width. It leaves needsMeasure and the padded measured
    // size alone, but it does replace lines, lineHeights and the raw measured width.
    measureContent(width);
    return this.lines != null ? this.lines.size() : 0;
  }
  
  public int getLineCount()
  {
    // With a positive minLines, this reports minLines when maxLines is at least minLines, and
    // maxLines otherwise. Without it, the count saved by the last measureInternal is returned.
    return this.minLines > 0 ? (this.maxLines >= this.minLines ? this.minLines : this.maxLines) : this.lineCount;
  }
  
  private void markPressed(ReasignablePair<Integer, Integer> position)
  {
    // Flags every piece that shares pressedCell's linebreakSeq. It scans lines backward from the
    // pressed line, then forward from the pressed cell, and each line's scan stops at the first
    // cell with another sequence. Flagged cells go into pressedCells so clearPressed can undo
    // them.
    if (this.pressedCell != null)
    {
      int size = this.lines.size();
      for (int lineIndex = position.first.intValue(); lineIndex >= 0; lineIndex--)
      {
        MeasuredLine line = this.lines.get(lineIndex);
        for (int cellIndex = line.getCellCount() - 1; cellIndex >= 0; cellIndex--)
        {
          TextCell cell = line.getCell(cellIndex);
          if (this.pressedCell.linebreakSeq != cell.linebreakSeq) {
            break;
          }
          cell.isPresseding = true;
          this.pressedCells.add(cell);
        }
      }
      for (int lineIndex = position.first.intValue(); lineIndex < size; lineIndex++)
      {
        MeasuredLine line = this.lines.get(lineIndex);
        int count = line.getCellCount();
        int cellIndex;
        if (lineIndex == position.first.intValue()) {
          cellIndex = position.second.intValue();
        } else {
          cellIndex = 0;
        }
        for (; cellIndex < count; cellIndex++)
        {
          TextCell cell = line.getCell(cellIndex);
          if (this.pressedCell.linebreakSeq != cell.linebreakSeq) {
            break;
          }
          cell.isPresseding = true;
          this.pressedCells.add(cell);
        }
      }
      // Redraws right away so the highlight for the flagged cells shows during the press.
      this.layoutBase.invalidate();
    }
  }
  
  public void invalidateView()
  {
    if (this.layoutBase != null) {
      this.layoutBase.invalidate();
    }
  }
  
  public void postInvalidateView()
  {
    if (this.layoutBase != null) {
      this.layoutBase.postInvalidate();
    }
  }
  
  public void clearPressed()
  {
    // Selection and view press state are always reset. Cell flags and the down point are reset
    // only when a cell press is active.
    this.selectingForCopy = false;
    this.layoutBase.setPressed(false);
    this.layoutBase.postInvalidate();
    if (this.pressedCell != null)
    {
      Iterator<TextCell> iterator = this.pressedCells.iterator();
      while (iterator.hasNext()) {
        iterator.next().isPresseding = false;
      }
      this.pressedCells.clear();
      this.pressedCell = null;
      this.downX = -1.0F;
      this.downY = -1.0F;
    }
  }
  
  private SideDrawable findSideDrawable(ArrayList<SideDrawable> list, float x, float y)
  {
    if ((list != null) && (!list.isEmpty()))
    {
      // Each drawable's bounds are local to its own slot, because drawing translates the canvas
      // per drawable, so the touch x is shifted back by the widths and padding of the drawables
      // before it.
      int offset = 0;
      for (SideDrawable sideDrawable : list)
      {
        if (isInRect(x - offset, y, sideDrawable.bounds)) {
          return sideDrawable;
        }
        int padding = this.sideDrawablePadding;
        offset = sideDrawable.bounds.width() + padding + offset;
      }
      return null;
    }
    return null;
  }
  
  private boolean handleSideDrawableTouch(MotionEvent event)
  {
    boolean handled = false;
    if (this.onSideDrawableClickListener != null)
    {
      // Cases 0, 1, 2 and 3 are the MotionEvent actions down, up, move and cancel. Nothing is
      // handled without a listener, so side drawables then pass touches through to the text.
      switch (event.getAction())
      {
        case 0:
          this.touchedSideDrawable = findSideDrawable(this.leftSideDrawables, event.getX(), event.getY());
          if (this.touchedSideDrawable == null)
          {
            // The right strip begins after the left strip, the text width and one padding,
            // matching the offset drawRightSideDrawables uses.
            int offset = getSideDrawablesWidth(this.leftSideDrawables) + this.contentWidth + this.sideDrawablePadding;
            this.touchedSideDrawable = findSideDrawable(this.rightSideDrawables, event.getX() - offset, event.getY());
          }
          handled = this.touchedSideDrawable != null;
          break;
        case 1:
          if (this.touchedSideDrawable != null)
          {
            // The click fires on up for the drawable hit at down, wherever the up lands, and the
            // tracked drawable is then cleared.
            this.onSideDrawableClickListener.onSideDrawableClick(this.touchedSideDrawable.drawable, this.touchedSideDrawable.key);
            this.touchedSideDrawable = null;
            handled = true;
          }
          break;
        case 2:
          {
            SideDrawable current = findSideDrawable(this.leftSideDrawables, event.getX(), event.getY());
            if (current == null)
            {
              int offset = getSideDrawablesWidth(this.leftSideDrawables) + this.contentWidth + this.sideDrawablePadding;
              current = findSideDrawable(this.rightSideDrawables, event.getX() - offset, event.getY());
            }
            // Move is consumed only while the pointer is still over the drawable touched at down.
            handled = (this.touchedSideDrawable != null) && (current == this.touchedSideDrawable);
            break;
          }
        case 3:
          this.touchedSideDrawable = null;
          break;
        default:
          break;
      }
    }
    return handled;
  }
  
  public boolean onTouchEvent(MotionEvent event, Handler handler)
  {
    // Converts the event into text coordinates: horizontal padding first, then the left strip once
    // side drawables have declined it. The vertical position is not shifted.
    event.offsetLocation(-this.paddingLeft, 0.0F);
    boolean handled;
    if (handleSideDrawableTouch(event))
    {
      handled = true;
    }
    else
    {
      event.offsetLocation(-getSideDrawablesWidth(this.leftSideDrawables), 0.0F);
      if (event.getAction() == MotionEvent.ACTION_DOWN)
      {
        clearPressed();
        this.downX = event.getX();
        this.downY = event.getY();
        // Message 0 on the handler marks a pending check. A new one is posted only when none is
        // queued, and the trigger flag is cleared first.
        if ((this.longClickable) && (!handler.hasMessages(0)))
        {
          this.layoutBase.setLongClickTrig(false);
          this.layoutBase.postLongClickCheck();
        }
        if (this.cellClickable)
        {
          // A clickable cell under the finger becomes the pressed cell, and all its pieces are
          // highlighted. The event is consumed at once, so the whole-view press below is skipped.
          ReasignablePair<Integer, Integer> position = findCellAt(event.getX(), event.getY());
          if (position.first.intValue() != -1)
          {
            this.pressedPosition = position;
            TextCell cell = this.lines.get(position.first.intValue()).getCell(position.second.intValue());
            if (cell.clickable())
            {
              this.pressedPosition = position;
              this.pressedCell = cell;
              markPressed(this.pressedPosition);
              return true;
            }
          }
        }
        // Without a clickable cell, a pressable view shows as pressed. A non-pressable,
        // non-long-clickable view drops the pending message and declines the gesture.
        if (this.pressable)
        {
          this.layoutBase.setPressed(true);
          this.layoutBase.invalidate();
          handled = true;
        }
        else if (!this.longClickable)
        {
          handler.removeMessages(0);
          handled = false;
        }
        else
        {
          handled = true;
        }
      }
      else
      {
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
          // After the long-click trigger fires, moves are consumed without further checks.
          if (this.layoutBase.isLongClickTrig()) {
            return true;
          }
          boolean moved = movedBeyondSlop(event.getX(), event.getY());
          if (this.pressedCell != null)
          {
            // Leaving the pressed cell's rect, widened by isInRect's slop, cancels the cell press
            // and the pending message, and gives up the gesture.
            if (isInRect(event.getX(), event.getY(), this.lines.get(this.pressedPosition.first.intValue()).getRect(this.pressedPosition.second.intValue()))) {
              return true;
            }
            clearPressed();
            handler.removeMessages(0);
            this.layoutBase.setLongClickTrig(false);
            return false;
          }
          // A move within the click slop is consumed. Otherwise control reaches the final return
          // false.
          if ((!moved) && ((this.pressable) || (!this.layoutBase.isLongClickTrig()))) {
            return true;
          }
        }
        else
        {
          if (event.getAction() == MotionEvent.ACTION_UP)
          {
            this.layoutBase.setPressed(false);
            // If the long-click trigger already fired, lifting only clears the press and no click
            // is reported.
            if (this.layoutBase.isLongClickTrig())
            {
              clearPressed();
              return true;
            }
            handler.removeMessages(0);
            this.layoutBase.setLongClickTrig(false);
            if (this.pressedCell != null)
            {
              // A click counts only if the finger lifts inside the pressed cell's rect. Lifting
              // elsewhere reports a null cell and returns false.
              if (isInRect(event.getX(), event.getY(), this.lines.get(this.pressedPosition.first.intValue()).getRect(this.pressedPosition.second.intValue())))
              {
                onCellClicked(this.pressedCell);
                clearPressed();
                return true;
              }
              onCellClicked(null);
              clearPressed();
              return false;
            }
            // A lift with no pressed cell still reports a null cell click, so layoutBase hears
            // about taps on plain text.
            onCellClicked(null);
            clearPressed();
            return true;
          }
          // Any other action, such as cancel, resets press and trigger state, drops the pending
          // message and declines the event.
          this.layoutBase.setPressed(false);
          this.layoutBase.setLongClickTrig(false);
          handler.removeMessages(0);
          clearPressed();
        }
        handled = false;
      }
    }
    return handled;
  }
  
  private void onCellClicked(TextCell cell)
  {
    // type 18 is the expand/collapse toggle
    if ((cell != null) && (cell.type == 18))
    {
      // Flips expanded, swaps the toggle label, and forces a full remeasure past the cache,
      // because folding changes the line count without changing the text key. Every call,
      // including one with a null cell, is then passed on to layoutBase.onCellClick.
      if (this.toggleCell == null)
      {
        this.toggleCell = new ColorTextCell(18, "展开");
        this.toggleCell.setCanCopy(false);
      }
      if (!this.expanded)
      {
        this.toggleCell.setText("收起");
        this.expanded = true;
      }
      else
      {
        this.toggleCell.setText("展开");
        this.expanded = false;
      }
      forceRemeasure();
      this.layoutBase.requestLayout();
    }
    this.layoutBase.onCellClick(cell);
  }
  
  private boolean movedBeyondSlop(float x, float y)
  {
    // Without a recorded down point, any position counts as moved. The squared distance is
    // compared against TouchAnalizer.CLICK_AREA. Once moved, the down point is cleared, so later
    // calls keep returning true.
    boolean moved = true;
    if ((!(this.downX < 0.0F)) && (!(this.downY < 0.0F)))
    {
      if (!((this.downX - x) * (this.downX - x) + (this.downY - y) * (this.downY - y) > TouchAnalizer.CLICK_AREA)) {
        moved = false;
      }
      if (moved)
      {
        this.downY = -1.0F;
        this.downX = -1.0F;
      }
    }
    return moved;
  }
  
  protected int getCellHeight(TextCell cell)
  {
    return cell.getHeight(this.paint);
  }
  
  protected float getCellWidth(TextCell cell)
  {
    return cell.getWidth(this.paint);
  }
  
  private ReasignablePair<Integer, Integer> findCellAt(float x, float y)
  {
    // Returns the first line and cell whose rect, widened by the slop, contains the point, or (-1,
    // -1) when none does. The returned object is the shared hitResult.
    int size = this.lines.size();
    for (int lineIndex = 0; lineIndex < size; lineIndex++)
    {
      MeasuredLine line = this.lines.get(lineIndex);
      int count = line.getCellCount();
      for (int cellIndex = 0; cellIndex < count; cellIndex++)
      {
        if (isInRect(x, y, line.getRect(cellIndex))) {
          return this.hitResult.set(lineIndex, cellIndex);
        }
      }
    }
    return this.hitResult.set(-1, -1);
  }
  
  private boolean isInRect(float x, float y, Rect rect)
  {
    boolean inside = false;
    if (rect != null)
    {
      // Every edge of the rect is widened by 4 × cellPadding, so near misses still hit. A null
      // rect never matches.
      float slop = 4.0F * this.cellPadding;
      if ((x >= rect.left - slop) && (x <= rect.right + slop) && (y >= rect.top - slop) && (y <= slop + rect.bottom)) {
        inside = true;
      }
    }
    return inside;
  }
  
  // Returns how many characters fit into maxWidth and their total width
  private ReasignablePair<Integer, Float> measureBreak(TextCell cell, int maxWidth)
  {
    // Breakable text is measured only up to and including its first '\n', so a line never runs
    // past an explicit newline.
    if (cell.canBreak())
    {
      float width = 0.0F;
      int newlineIndex = cell.getText().indexOf(10);
      String text;
      if (newlineIndex < 0)
      {
        text = cell.getText();
      }
      else
      {
        String fullText = cell.getText();
        newlineIndex++;
        text = fullText.substring(0, newlineIndex);
      }
      int length = text.length();
      int start = 0;
      while (true)
      {
        // Widths are fetched in chunks of 25 characters into widthBuffer. The loop stops at the
        // first character whose running width would go past maxWidth. For example, with 12 px
        // characters and maxWidth 100, the ninth would reach 108, so (8, 96) is returned.
        int count = 25;
        // keep surrogate pairs inside one chunk
        if ((start + 25 < length) && (Character.isHighSurrogate(text.charAt(start + 25 - 1)))) {
          // If the chunk would end right after a high surrogate, it takes one more char so the
          // pair is measured together. widthBuffer has 26 slots for this.
          count = 26;
        }
        if (start < length)
        {
          if (start + count >= length) {
            count = length - start;
          }
          // Publishes the text being measured in the crash handler's static field for the length
          // of getWidths, then clears it.
          QZoneCrashHandler.currentText = text;
          int measured = cell.getWidths(this.paint, start, count, this.widthBuffer);
          QZoneCrashHandler.currentText = null;
          int index = 0;
          while (index < measured)
          {
            float next = this.widthBuffer[index] + width;
            if (next > maxWidth) {
              return this.breakResult.set(index + start, width);
            }
            index++;
            width = next;
          }
          // Moves on only when the whole chunk was measured. A short or empty result ends the
          // loop, and the full length and width so far are reported.
          if ((measured >= count) && (count != 0))
          {
            start = count + start;
            continue;
          }
        }
        return this.breakResult.set(length, width);
      }
    }
    // A cell that cannot break is reported as a unit: its full length and full width.
    return this.breakResult.set(cell.getLength(), cell.getWidth(this.paint));
  }
  
  private int breakCellText(TextCell cell, int maxWidth)
  {
    int result = 1;
    // Returns 1 for cells that cannot break. Otherwise Paint.breakText counts the chars that fit,
    // looking at no more than maxBreakLength of them, and StringUtil.adjustBreakIndex adjusts that
    // count.
    if (cell.canBreak())
    {
      int breakCount;
      if (cell.text.length() >= maxBreakLength)
      {
        String prefix = QZoneCrashHandler.currentText = cell.text.substring(0, maxBreakLength);
        breakCount = this.paint.breakText(prefix, true, maxWidth, null);
      }
      else
      {
        QZoneCrashHandler.currentText = cell.text;
        breakCount = this.paint.breakText(cell.text, true, maxWidth, null);
      }
      // When breakText fits nothing, the cell's emoticon text is converted in place, and the
      // measurement is redone code point by code point.
      if (breakCount == 0)
      {
        cell.text = EmotcationUtils.convertEmoText(cell.text);
        QZoneCrashHandler.currentText = cell.text;
        result = measureBreakByCodePoint(cell, maxWidth);
        QZoneCrashHandler.currentText = null;
      }
      else
      {
        QZoneCrashHandler.currentText = null;
        result = StringUtil.adjustBreakIndex(cell.text, breakCount);
      }
    }
    return result;
  }
  
  private int measureBreakByCodePoint(TextCell cell, int maxWidth)
  {
    // Adds code point widths until the sum passes maxWidth, and returns the char index of the code
    // point that crossed it. Text that fits returns its length, empty text returns 0, and a cell
    // that cannot break returns 1.
    int index = 0;
    if (!cell.canBreak())
    {
      index = 1;
    }
    else if (!TextUtils.isEmpty(cell.text))
    {
      float width = 0.0F;
      int length = cell.text.length();
      int charCount;
      for (; index < length; index += charCount)
      {
        charCount = Character.charCount(cell.text.codePointAt(index));
        width += this.paint.measureText(cell.text, index, index + charCount);
        if (width > maxWidth) {
          return index;
        }
      }
      index = length;
    }
    return index;
  }
  
  // Places the part before breakIndex on the line and returns the remainder, or null
  private TextCell placeCell(TextCell cell, int breakIndex, MeasuredLine line, float width, int availableWidth)
  {
    // With nothing to place while the cursor is mid-line, the cell comes back unchanged, so the
    // caller opens a new line and tries again.
    if ((breakIndex != 0) || (this.currentX == 0))
    {
      TextCell part = cell.copy();
      if (cell.canBreak())
      {
        int length = cell.getLength();
        if (breakIndex > length) {
          breakIndex = length;
        }
        // The break index is capped at the text length. A width of 0 or below means the caller had
        // no width for this exact prefix, so it is measured here.
        part.text = cell.getText().substring(0, breakIndex);
        if (width <= 0.0F) {
          width = getCellWidth(part);
        }
      }
      // At line start with a zero break, the empty-prefix copy is placed and null is returned,
      // which ends this cell's loop.
      if ((breakIndex == 0) && (this.currentX == 0))
      {
        addCellToLine(line, part, width);
        cell = null;
      }
      else if ((cell.canBreak()) || (!(width > availableWidth)) || (this.currentX == 0))
      {
        addCellToLine(line, part, width);
        if (breakIndex >= cell.getLength())
        {
          cell = null;
        }
        else
        {
          TextCell rest = cell.copy();
          rest.text = cell.text.substring(breakIndex);
          cell = rest;
        }
      }
    }
    return cell;
  }
  
  private void addCellToLine(MeasuredLine line, TextCell cell, float width)
  {
    // The line keeps its tallest cell's height. The rect is placed at the cursor, with width cut
    // to int, and the cursor and widest line are updated to match.
    int cellHeight = getCellHeight(cell);
    int height = this.lineHeights.get(this.lines.size() - 1).intValue();
    if (cellHeight > height) {
      height = cellHeight;
    }
    this.lineHeights.set(this.lines.size() - 1, height);
    Rect rect = new Rect(this.currentX, this.currentY, (int)(this.currentX + width), height + this.currentY);
    this.currentX = ((int)(this.currentX + width));
    this.measuredWidth = this.currentX > this.measuredWidth ? this.currentX : this.measuredWidth;
    line.addCell(cell, rect);
  }
  
  // Returns false when the line limit cut the text short
  private boolean layoutCells(int width)
  {
    // Resets the sequence and widest-line tracker and opens the first empty line.
    this.lineBreakSeq = 0;
    this.measuredWidth = 0;
    this.lines.clear();
    this.lineHeights.clear();
    MeasuredLine line = new MeasuredLine();
    this.lines.add(line);
    for (TextCell cell : this.cells)
    {
      // Rewrites each source cell's text in place before measuring, so the cells held by the
      // caller change too.
      cell.text = EmotcationUtils.normalizeEmoText(cell.text);
      int cellHeight = getCellHeight(cell);
      if (this.lineHeights.isEmpty()) {
        this.lineHeights.add(Integer.valueOf(0));
      }
      // Emoticon cells are attached to the shared pool with this layout's host view.
      if (cell.isEmo()) {
        EmoObjectPool.getInstance().attach((EmoCell)cell, this.layoutBase);
      }
      // One new sequence value per source cell, given to every breakable piece cut from it.
      this.lineBreakSeq += 1048576;
      TextCell remaining = cell;
      while ((remaining != null) && (!TextUtils.isEmpty(remaining.getText())))
      {
        if (remaining.canBreak()) {
          remaining.linebreakSeq = this.lineBreakSeq;
        }
        // The line limit is foldMaxLines when folding, and maxLines when not folding and maxLines
        // is positive. Once a new line would pass it, the last line's spacing is taken back and
        // false tells measureContent that text was cut.
        if (((this.foldingMode != 0) && (this.lines.size() > this.foldMaxLines)) || ((this.foldingMode == 0) && (this.maxLines > 0) && (this.lines.size() > this.maxLines)))
        {
          int last = this.lineHeights.size() - 1;
          int lastHeight = this.lineHeights.get(last).intValue();
          this.lineHeights.set(last, lastHeight - this.lineSpacing);
          return false;
        }
        int availableWidth = width - this.currentX;
        ReasignablePair<Integer, Float> result = measureBreak(remaining, availableWidth);
        int breakIndex = result.first.intValue();
        float breakWidth = result.second.floatValue();
        int wordBreakIndex;
        if (this.wordBreak)
        {
          // With word breaking on, the break moves to a word boundary. If that boundary is 0 while
          // the cursor is mid-line, nothing is placed, and the whole word wraps to the next line.
          wordBreakIndex = adjustWordBreak(remaining.getText(), breakIndex);
          if ((this.currentX != 0) && (wordBreakIndex == 0)) {
            breakIndex = 0;
          }
        }
        else
        {
          wordBreakIndex = breakIndex;
        }
        boolean adjusted;
        // An adjusted, non-zero break index makes the width from measureBreak stale, so it is
        // cleared and placeCell measures the shorter prefix itself.
        if ((wordBreakIndex != 0) && (wordBreakIndex != breakIndex)) {
          adjusted = true;
        } else {
          adjusted = false;
        }
        if (!adjusted) {
          wordBreakIndex = breakIndex;
        }
        if (adjusted) {
          breakWidth = 0.0F;
        }
        remaining = placeCell(remaining, wordBreakIndex, line, breakWidth, availableWidth);
        // Leftover text opens a new line and loops. newLine reads the previous line's stored
        // height whenever lines exist, so the cellHeight argument has effect only on an empty
        // list.
        if ((remaining != null) && (!TextUtils.isEmpty(remaining.getText())))
        {
          line = newLine(cellHeight);
          continue;
        }
        // A cell whose text ends in '\n' also ends the line once it is fully placed.
        if ((remaining == null) && (charAt(cell.getText(), cell.getLength() - 1) == '\n')) {
          line = newLine(cellHeight);
        }
        break;
      }
    }
    return true;
  }
  
  private MeasuredLine newLine(int height)
  {
    // Moves the cursor down by the previous line's stored height plus spacing, then adds an empty
    // line with a zero height, keeping both lists in step.
    this.currentX = 0;
    int size = this.lines.size();
    if (size > 0)
    {
      ArrayList<Integer> heights = this.lineHeights;
      size--;
      height = heights.get(size).intValue();
    }
    this.currentY += this.lineSpacing + height;
    MeasuredLine line = new MeasuredLine();
    this.lines.add(line);
    this.lineHeights.add(Integer.valueOf(0));
    return line;
  }
  
  private void removeLine(int index)
  {
    // Undoes the vertical advance of the line being removed and drops it from both parallel lists.
    this.currentY = this.currentY - this.lineHeights.get(index).intValue() - this.lineSpacing;
    this.lines.remove(index);
    this.lineHeights.remove(index);
  }
  
  private void measureContent(int width)
  {
    this.lineHeights.clear();
    this.currentX = 0;
    this.currentY = this.lineSpacing;
    if (this.cells != null)
    {
      // A negative folding mode becomes 1, and folding settings of 0 or below become 20, 10 and 8.
      // These defaults are written back to the fields.
      if (this.foldingMode < 0) {
        this.foldingMode = 1;
      }
      if (this.foldingMode != 0)
      {
        if (this.foldMaxLines <= 0) {
          this.foldMaxLines = 20;
        }
        if (this.foldThreshold <= 0) {
          this.foldThreshold = 10;
        }
        if (this.foldedLines <= 0) {
          this.foldedLines = 8;
        }
      }
      // When the whole text fits and read-more is forced, one more empty line is opened for the
      // read-more cell.
      boolean complete = layoutCells(width);
      if ((this.forceReadMore) && (complete)) {
        newLine(0);
      }
      if (this.foldingMode != 0)
      {
        if ((complete) && (!this.forceReadMore))
        {
          if ((this.lines.size() > this.foldThreshold) && (this.lines.size() <= this.foldMaxLines))
          {
            newLine(0);
            appendToggleCell();
            if (!this.expanded)
            {
              for (int index = this.lines.size() - 1; index >= this.foldedLines; index--) {
                removeLine(index);
              }
              for (int index = this.foldedLines; index < this.lineHeights.size() - 1; index++) {
                this.currentY = this.currentY - this.lineHeights.get(index).intValue() - this.lineSpacing;
              }
              MeasuredLine toggleLine = newLine(0);
              float toggleWidth = getCellWidth(this.toggleCell);
              this.currentX = 0;
              addCellToLine(toggleLine, this.toggleCell, toggleWidth);
            }
          }
        }
        else
        {
          // Text that was cut, or a forced read-more, keeps only foldedLines lines and puts the
          // read-more cell on a fresh line below them.
          for (int index = this.lines.size() - 1; index >= this.foldedLines; index--) {
            removeLine(index);
          }
          this.currentY = this.currentY - this.lineHeights.get(this.lineHeights.size() - 1).intValue() - this.lineSpacing;
          newLine(0);
          appendReadMoreCell(complete);
        }
      }
      else
      {
        // Without folding, an ellipsis ends the last full line when text was cut or read-more is
        // forced. The read-more cell then follows if it applies.
        if ((!complete) || (this.forceReadMore)) {
          appendEllipsis(width);
        }
        appendReadMoreCell(complete);
      }
    }
  }
  
  private void appendToggleCell()
  {
    // Created once and reused. Its label follows expanded, and it cannot be copied, so it stays
    // out of getTextCanCopy.
    if (this.toggleCell == null)
    {
      this.toggleCell = new ColorTextCell(18, "收起");
      this.toggleCell.setCanCopy(false);
    }
    if (this.expanded) {
      this.toggleCell.setText("收起");
    } else {
      this.toggleCell.setText("展开");
    }
    // A new sequence value keeps a press on the toggle from also highlighting the text before it.
    this.lineBreakSeq += 1048576;
    this.toggleCell.linebreakSeq = this.lineBreakSeq;
    // Colour and clickability change only while cells are clickable. A dimmed layout gets the
    // other colour resource and a toggle that cannot be clicked.
    if (this.cellClickable)
    {
      if (!this.dimmed)
      {
        this.toggleCell.setTextColor(BaseApplication.getContext().getResources().getColor(2131297107));
        this.toggleCell.setClickable(true);
      }
      else
      {
        this.toggleCell.setTextColor(BaseApplication.getContext().getResources().getColor(2131297134));
        this.toggleCell.setClickable(false);
      }
    }
    MeasuredLine line = this.lines.get(this.lines.size() - 1);
    float toggleWidth = getCellWidth(this.toggleCell);
    // Placed at x 0 on the current last line, after one extra lineSpacing is added to the vertical
    // cursor.
    this.currentX = 0;
    this.currentY += this.lineSpacing;
    addCellToLine(line, this.toggleCell, toggleWidth);
  }
  
  private void appendReadMoreCell(boolean complete)
  {
    // Shown when showReadMore is set and text was cut, or whenever read-more is forced. It is
    // created once, cannot be copied, and gets its own sequence value like the toggle.
    if (((this.showReadMore) && (!complete)) || (this.forceReadMore))
    {
      if (this.readMoreCell == null)
      {
        this.readMoreCell = new ColorTextCell(5, "查看全文");
        this.readMoreCell.setCanCopy(false);
      }
      this.lineBreakSeq += 1048576;
      this.readMoreCell.linebreakSeq = this.lineBreakSeq;
      if (this.cellClickable)
      {
        if (!this.dimmed)
        {
          this.readMoreCell.setTextColor(BaseApplication.getContext().getResources().getColor(2131297107));
          this.readMoreCell.setClickable(true);
        }
        else
        {
          this.readMoreCell.setTextColor(BaseApplication.getContext().getResources().getColor(2131297134));
          this.readMoreCell.setClickable(false);
        }
      }
      MeasuredLine line = this.lines.get(this.lines.size() - 1);
      float readMoreWidth = getCellWidth(this.readMoreCell);
      this.currentX = 0;
      this.currentY += this.lineSpacing;
      addCellToLine(line, this.readMoreCell, readMoreWidth);
    }
  }
  
  private void appendEllipsis(int width)
  {
    // Works on the second-to-last line, because the line limit stops layout just after opening an
    // empty final line. If only one line exists, an empty one is opened first.
    if (this.lines.size() < 2) {
      newLine(0);
    }
    MeasuredLine line = this.lines.get(this.lines.size() - 2);
    float ellipsisWidth = getCellWidth(this.ellipsisCell);
    this.currentX = 0;
    int count = line.getCellCount();
    int index = 0;
    boolean appended;
    while (true)
    {
      if (index >= count)
      {
        appended = false;
        break;
      }
      TextCell cell = line.getCell(index);
      // Each cell gets the line width minus the ellipsis width minus the cursor. If nothing is
      // left, the method returns without adding an ellipsis.
      int availableWidth = (int)(width - ellipsisWidth - this.currentX);
      if (availableWidth <= 0) {
        return;
      }
      ReasignablePair<Integer, Float> result = measureBreak(cell, availableWidth);
      int breakIndex = result.first.intValue();
      float cellWidth = line.getRect(index).width();
      // Cells that fit before the ellipsis are kept as they are, and the cursor steps past them.
      if (cellWidth <= availableWidth)
      {
        this.currentX = ((int)(this.currentX + cellWidth));
        index++;
        continue;
      }
      if (cell.canBreak())
      {
        // The first breakable cell that does not fit is cut where measureBreak stopped, dropping a
        // trailing '\n', and every later cell on the line is removed.
        if (charAt(cell.text, breakIndex - 1) == '\n') {
          breakIndex--;
        }
        // With the "..." ellipsis, the dots join the cut cell's text. Any other ellipsis string
        // becomes a separate cell whose rect starts where the cut text ends.
        if ("...".equals(this.ellipsis))
        {
          cell.text = cell.text.substring(0, breakIndex) + this.ellipsis;
          line.removeCellsFrom(index + 1);
          float x = this.currentX;
          this.currentX = ((int)(result.second.floatValue() + x));
        }
        else
        {
          cell.text = cell.text.substring(0, breakIndex);
          line.removeCellsFrom(index + 1);
          Rect lastRect = line.getRect(line.getCellCount() - 1);
          int x = this.currentX;
          lastRect.right = result.second.intValue() + x;
          Rect ellipsisRect = new Rect(line.getRect(line.getCellCount() - 1));
          TextCell lastCell = line.getCell(line.getCellCount() - 1);
          if ((lastCell.canBreak()) && (lastCell.text.endsWith("\n"))) {
            lastCell.text = lastCell.text.substring(0, lastCell.text.length() - 1);
          }
          int left = this.currentX;
          ellipsisRect.left = result.second.intValue() + left;
          int right = this.currentX;
          ellipsisRect.right = result.second.intValue() + right + (int)ellipsisWidth;
          line.addCell(this.ellipsisCell, ellipsisRect);
        }
        appended = true;
      }
      else
      {
        // An unbreakable cell that does not fit is removed along with everything after it, and the
        // ellipsis cell is added after the cells that remain.
        line.removeCellsFrom(index);
        appended = false;
      }
      break;
    }
    this.currentX += (int)ellipsisWidth;
    // When the text produced a single line, the measured width becomes exactly the cursor after
    // the ellipsis. A "..." that has not been placed yet is then appended to the last breakable
    // cell's text.
    if ((this.lines.size() == 2) && (this.lines.get(1).getCell(0) == null))
    {
      this.measuredWidth = this.currentX;
      if ((!appended) && ("...".equals(this.ellipsis)))
      {
        TextCell lastCell = line.getCell(line.getCellCount() - 1);
        if ((lastCell != null) && (lastCell.canBreak()))
        {
          lastCell.text = lastCell.text + this.ellipsis;
          appended = true;
        }
      }
    }
    else
    {
      this.measuredWidth = this.currentX > this.measuredWidth ? this.currentX : this.measuredWidth;
    }
    // If no ellipsis was placed above, the ellipsis cell gets a rect running from the last cell's
    // right edge to the cursor.
    if (!appended)
    {
      Rect rect = new Rect(line.getRect(line.getCellCount() - 1));
      TextCell lastCell = line.getCell(line.getCellCount() - 1);
      if ((lastCell.canBreak()) && (lastCell.text.endsWith("\n"))) {
        lastCell.text = lastCell.text.substring(0, lastCell.text.length() - 1);
      }
      rect.left = rect.right;
      rect.right = this.currentX;
      line.addCell(this.ellipsisCell, rect);
    }
  }
  
  public Paint getPaint()
  {
    return this.paint;
  }
  
  public void setAllTextColor(int color)
  {
    // Only ColorTextCell instances on the measured lines are recoloured. Other cell types keep
    // their colours.
    if (this.lines != null)
    {
      int size = this.lines.size();
      for (int lineIndex = 0; lineIndex < size; lineIndex++)
      {
        MeasuredLine line = this.lines.get(lineIndex);
        int count = line.getCellCount();
        for (int cellIndex = 0; cellIndex < count; cellIndex++)
        {
          TextCell cell = line.getCell(cellIndex);
          if ((cell instanceof ColorTextCell)) {
            ((ColorTextCell)cell).setTextColor(color);
          }
        }
      }
    }
  }
  
  // Colors every run of ColorTextCells starting with the run at startRun
  public void setTextColorFromIndex(int color, int startRun)
  {
    // Counts runs of consecutive ColorTextCells, where a run ends at the next cell of another
    // type. For example, with cells C, C, T, C and startRun 1, the first two are skipped as run 0,
    // T advances the count, and the last C is coloured.
    if (this.lines != null)
    {
      int size = this.lines.size();
      boolean inSkippedRun = false;
      int runIndex = 0;
      for (int lineIndex = 0; lineIndex < size; lineIndex++)
      {
        MeasuredLine line = this.lines.get(lineIndex);
        int count = line.getCellCount();
        for (int cellIndex = 0; cellIndex < count; cellIndex++)
        {
          TextCell cell = line.getCell(cellIndex);
          if ((cell instanceof ColorTextCell))
          {
            if (runIndex < startRun) {
              inSkippedRun = true;
            } else {
              ((ColorTextCell)cell).setTextColor(color);
            }
          }
          else if (inSkippedRun)
          {
            runIndex++;
            inSkippedRun = false;
          }
        }
      }
    }
  }
  
  private void drawLeftSideDrawables(Canvas canvas)
  {
    if ((this.leftSideDrawables != null) && (!this.leftSideDrawables.isEmpty()))
    {
      int offset = 0;
      for (SideDrawable sideDrawable : this.leftSideDrawables)
      {
        // Each drawable is centred vertically in measuredHeight, and the canvas moves right by
        // width plus padding after each one. The final translate cancels those moves.
        int top = (this.measuredHeight - sideDrawable.bounds.height()) / 2;
        canvas.translate(0.0F, top);
        syncBounds(sideDrawable);
        sideDrawable.drawable.draw(canvas);
        canvas.translate(0.0F, -top);
        int step = sideDrawable.bounds.width() + this.sideDrawablePadding;
        canvas.translate(step, 0.0F);
        offset = step + offset;
      }
      canvas.translate(-offset, 0.0F);
    }
  }
  
  private void syncBounds(SideDrawable sideDrawable)
  {
    // Bounds are copied back onto the drawable only when they differ, so setBounds is not called
    // on every frame.
    if (!sideDrawable.drawable.getBounds().equals(sideDrawable.bounds)) {
      sideDrawable.drawable.setBounds(sideDrawable.bounds);
    }
  }
  
  private void drawRightSideDrawables(Canvas canvas)
  {
    if ((this.rightSideDrawables != null) && (!this.rightSideDrawables.isEmpty()))
    {
      // The right strip starts after the left strip, the text width and one padding. The final
      // translate removes this start offset along with the per-drawable steps.
      int offset = getSideDrawablesWidth(this.leftSideDrawables) + this.contentWidth + this.sideDrawablePadding;
      canvas.translate(offset, 0.0F);
      for (SideDrawable sideDrawable : this.rightSideDrawables)
      {
        int top = (this.measuredHeight - sideDrawable.bounds.height()) / 2;
        canvas.translate(0.0F, top);
        syncBounds(sideDrawable);
        sideDrawable.drawable.draw(canvas);
        canvas.translate(0.0F, -top);
        int step = sideDrawable.bounds.width() + this.sideDrawablePadding;
        canvas.translate(step, 0.0F);
        offset = step + offset;
      }
      canvas.translate(-offset, 0.0F);
    }
  }
  
  public boolean draw(TextLayoutBase base, Canvas canvas)
  {
    boolean drawn;
    // Checks the flag before and after taking the lock, so a frame during measuring returns false
    // and draws nothing.
    if (this.measuring)
    {
      drawn = false;
    }
    else
    {
      synchronized (this)
      {
        if (this.measuring)
        {
          drawn = false;
        }
        else
        {
          // Text and link colours are restored after drawing, so any change made to them during
          // this frame lasts only for this frame.
          int savedTextColor = this.textColor;
          int savedLinkColor = this.linkColor;
          // While the colour animation still has frames, another redraw is posted.
          if ((this.colorAnimation != null) && (this.colorAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), this.transformation))) {
            scheduleRedraw();
          }
          canvas.translate(this.paddingLeft, this.paddingTop);
          drawLeftSideDrawables(canvas);
          drawRightSideDrawables(canvas);
          // Bottom gravity shifts the text down by the unused height. Every translate here is
          // undone by the matching translate after the line loop.
          if (this.gravity == 80) {
            canvas.translate(getSideDrawablesWidth(this.leftSideDrawables), this.measuredHeight - this.contentHeight);
          } else {
            canvas.translate(getSideDrawablesWidth(this.leftSideDrawables), 0.0F);
          }
          if ((this.drawPressedBackground) && (base.isPressed()))
          {
            int color = this.paint.getColor();
            this.paint.setColor(this.pressedBackgroundColor);
            canvas.drawRect(0.0F, 0.0F, this.measuredWidth, this.measuredHeight, this.paint);
            this.paint.setColor(color);
          }
          int lineTotal = this.lines.size();
          int heightTotal = this.lineHeights.size();
          for (int lineIndex = 0; lineIndex < lineTotal; lineIndex++)
          {
            MeasuredLine line = this.lines.get(lineIndex);
            int count = line.getCellCount();
            if (this.gravity == 1)
            {
              // Centred gravity offsets each line by half the unused width. The offset is stored
              // on the line and taken back after its cells are drawn.
              int lineWidth = line.getLineWidth();
              int offset = (this.measuredWidth - lineWidth) / 2;
              line.setOffset(offset);
              canvas.translate(offset, 0.0F);
            }
            for (int cellIndex = 0; cellIndex < count; cellIndex++)
            {
              TextCell cell = line.getCell(cellIndex);
              Rect rect = line.getRect(cellIndex);
              int height;
              // Lines without a stored height use TextCellHelper.defaultSize.
              if (lineIndex < heightTotal) {
                height = this.lineHeights.get(lineIndex).intValue();
              } else {
                height = TextCellHelper.defaultSize;
              }
              if ((cell.isEmo()) && (!cell.isDrawableLoaded)) {
                ((EmoCell)cell).reloadDrawable(base);
              }
              // While selecting for copy on a non-copyable type-3 cell, only pieces with its
              // sequence are highlighted. Every cell is still drawn.
              if ((this.selectingForCopy) && (this.pressedCell != null) && (!this.pressedCell.canCopy()) && (this.pressedCell.type == 3))
              {
                if (cell.linebreakSeq == this.pressedCell.linebreakSeq)
                {
                  this.paint.setColor(this.highlightColor);
                  this.highlightRect.set(rect.left - this.cellPadding, rect.top - this.cellPadding, rect.right + this.cellPadding,
                      rect.top + height + this.cellPadding);
                  canvas.drawRect(this.highlightRect, this.paint);
                }
                cell.draw(canvas, this.paint, height, rect, this.textColor, this.linkColor);
              }
              else
              {
                // Otherwise a cell is highlighted when it is pressed and cells are clickable, or
                // when copy selection is on and the cell can be copied. The highlight spans the
                // line height plus cellPadding on each side.
                if (((cell.isPresseding) && (this.cellClickable)) || ((this.selectingForCopy) && (cell.canCopy())))
                {
                  this.paint.setColor(this.highlightColor);
                  this.highlightRect.set(rect.left - this.cellPadding, rect.top - this.cellPadding, rect.right + this.cellPadding,
                      rect.top + height + this.cellPadding);
                  canvas.drawRect(this.highlightRect, this.paint);
                }
                cell.draw(canvas, this.paint, height, rect, this.textColor, this.linkColor);
              }
            }
            if ((this.gravity == 1) && (line.getOffset() != 0)) {
              canvas.translate(-line.getOffset(), 0.0F);
            }
          }
          if (this.gravity == 80) {
            canvas.translate(-(this.paddingLeft + getSideDrawablesWidth(this.leftSideDrawables)), -this.paddingTop - this.measuredHeight + this.contentHeight);
          } else {
            canvas.translate(-(this.paddingLeft + getSideDrawablesWidth(this.leftSideDrawables)), -this.paddingTop);
          }
          this.textColor = savedTextColor;
          this.linkColor = savedLinkColor;
          drawn = true;
        }
      }
    }
    return drawn;
  }
  
  private boolean isWordChar(char ch)
  {
    // Word characters are ASCII letters, digits, and the listed punctuation. Punctuation sticks to
    // its word, so "end," wraps as one piece.
    return ((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z')) || ((ch >= '0') && (ch <= '9')) || (ch == '\'') || (ch == ';') || (ch == ',')
        || (ch == '.') || (ch == '?') || (ch == '!') || (ch == '"') || (ch == '_') || (ch == '-') || (ch == ':') || (ch == '@');
  }
  
  private int findWordStart(String text, int index)
  {
    int start;
    // Walks back over word characters, and returns 0 if it reaches the start. At the first other
    // character it skips any spaces before that, then adds 2. For example, "hi there" from index 4
    // stops at the space at 2, and the result is 3, where "there" begins.
    while (index >= 0)
    {
      char ch = text.charAt(index);
      if ((ch != ' ') && (isWordChar(ch)))
      {
        index--;
        continue;
      }
      for (start = index - 1; (start >= 0) && (text.charAt(start) == ' '); start--) {}
      start += 2;
      return start;
    }
    start = 0;
    return start;
  }
  
  private char charAt(String text, int index)
  {
    // Returns '\0' for a null string or an index out of range, so callers can look one character
    // past either end.
    return (index >= 0) && (text != null) && (index < text.length()) ? text.charAt(index) : '\0';
  }
  
  // Moves a break index so that words are not split
  private int adjustWordBreak(String text, int index)
  {
    // A break right after '\n' is left unchanged.
    int previous = index - 1;
    if (charAt(text, previous) != '\n')
    {
      // A break between two word characters moves back to the word's start. For example, "hi
      // there" breaking at 5 ("hi th") becomes 3, so "there" wraps whole.
      if ((isWordChar(charAt(text, previous))) && (isWordChar(charAt(text, previous + 1))))
      {
        index = findWordStart(text, previous);
      }
      else
      {
        // If the character at the break is a space or '\n', the index moves forward by one so that
        // character stays on the current line. Any other non-word boundary keeps the index.
        if (charAt(text, previous + 1) != ' ')
        {
          previous++;
          if (charAt(text, previous) != '\n') {
            return index;
          }
        }
        index++;
      }
    }
    return index;
  }
  
  private int indexOfLineBreak(TextCell cell, int limit)
  {
    // Returns the index of the first '\n' within the smaller of limit and the cell length, or -1
    // if there is none.
    int length = cell.getLength();
    if (length <= limit) {
      limit = length;
    }
    int index;
    for (index = 0; index < limit; index++)
    {
      if (charAt(cell.getText(), index) == '\n') {
        return index;
      }
    }
    index = -1;
    return index;
  }
  
  public void setDimmed(boolean dimmed)
  {
    // Read by appendToggleCell and appendReadMoreCell at layout time, so a change shows only after
    // the next remeasure.
    this.dimmed = dimmed;
  }
  
  public void setForceReadMore(boolean forceReadMore)
  {
    this.forceReadMore = forceReadMore;
  }
  
  public void setWordBreak(boolean wordBreak)
  {
    this.wordBreak = wordBreak;
  }
  
  /** Link colour and width limit in one call, as a view sets them after measuring. */
  public void setLinkColorAndMaxWidth(int linkColor, int maxWidth)
  {
    // Neither call marks the layout for remeasure. The new width cap applies at the next
    // measureInternal that runs.
    setLinkColor(linkColor);
    setMaxWidth(maxWidth);
  }

  public void setMaxWidth(int maxWidth)
  {
    this.maxWidth = maxWidth;
  }
  
  public void setEllipsis(String ellipsis)
  {
    // A null ellipsis is ignored. A new ellipsis cell is built so its width matches the new
    // string.
    if (ellipsis != null)
    {
      this.ellipsis = ellipsis;
      this.ellipsisCell = new TextCell(0, ellipsis);
    }
  }
  
  public void setAnimationColors(int fromColor, int toColor, int duration)
  {
    ArrayList<Integer> colors = new ArrayList<>(2);
    colors.add(Integer.valueOf(fromColor));
    colors.add(Integer.valueOf(toColor));
    startColorAnimation(colors, duration);
  }
  
  public void startColorAnimation(ArrayList<Integer> colors, int duration)
  {
    // Any running animation is cancelled. Fewer than two colours, or a zero duration, leave no
    // animation.
    if (this.colorAnimation != null) {
      this.colorAnimation.cancel();
    }
    if ((colors != null) && (colors.size() >= 2) && (duration != 0))
    {
      this.colorAnimation = new TextColorAnimation(this, colors);
      this.colorAnimation.setFillAfter(true);
      // Repeats without end, reversing on each pass, with linear timing. The fixed start time lets
      // draw read the progress from currentAnimationTimeMillis.
      this.colorAnimation.setRepeatCount(-1);
      this.colorAnimation.setRepeatMode(2);
      this.colorAnimation.setInterpolator(new LinearInterpolator());
      this.colorAnimation.setDuration(duration);
      this.colorAnimation.setStartTime(0L);
    }
    else
    {
      this.colorAnimation = null;
    }
  }
  
  public void scheduleRedraw()
  {
    if (this.layoutBase != null)
    {
      View view = this.layoutBase.getView();
      if (view != null) {
        // A delay of 33 ms gives about 30 redraws per second while the animation runs.
        view.postInvalidateDelayed(33L);
      }
    }
  }
  
  public void setFontName(int fontId, String fontName)
  {
    if (TextUtils.isEmpty(fontName))
    {
      // An empty font name unwraps an ETPaint back to its raw paint.
      if ((this.paint instanceof ETPaint)) {
        this.paint = ((ETPaint)this.paint).getRawPaint();
      }
    }
    else if ((!(this.paint instanceof ETPaint)) || (!fontName.equals(((ETPaint)this.paint).getFontPath())))
    {
      // Runs when the paint is not an ETPaint or its font path differs. The listener is created
      // once, with the fontId of the first call, and reused after that.
      this.fontType = fontId;
      if (this.fontResultCallback == null) {
        this.fontResultCallback = new FontTypeResultListener(this, fontId);
      }
      // A non-empty path returned straight away is passed to the callback at once. An empty one
      // leaves delivery to the callback handed to FontInterface.
      String fontPath = FontInterface.getFontPath(fontId, fontName, null, this.fontResultCallback);
      if (!TextUtils.isEmpty(fontPath)) {
        this.fontResultCallback.onResult(fontId, fontPath, null);
      }
    }
  }
  
  /**
   * cells and rects are parallel lists for one visual line. lineWidth is the sum of the rect
   * widths, and offset is the centring shift set during drawing.
   */
  public static class MeasuredLine
  {
    private int lineWidth;
    private ArrayList<TextCell> cells;
    private int offset;
    private ArrayList<Rect> rects;
    
    public MeasuredLine()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }
    
    private void ensureLists()
    {
      if (this.cells == null) {
        this.cells = new ArrayList<>(1);
      }
      if (this.rects == null) {
        this.rects = new ArrayList<>(1);
      }
    }
    
    public void addCell(TextCell cell, Rect rect)
    {
      ensureLists();
      this.cells.add(cell);
      this.rects.add(rect);
      if (rect != null) {
        this.lineWidth += rect.width();
      }
    }
    
    public TextCell getCell(int index)
    {
      // A negative index, or a line with no cells yet, gives null instead of throwing. The
      // empty-line check in appendEllipsis depends on this.
      return (index >= 0) && (this.cells != null) ? this.cells.get(index) : null;
    }
    
    public Rect getRect(int index)
    {
      return (index >= 0) && (this.rects != null) ? this.rects.get(index) : null;
    }
    
    public void removeCellsFrom(int index)
    {
      if (this.cells != null)
      {
        int size = this.cells.size();
        if (index < size)
        {
          // Removes from the end back to index, taking each removed rect's width off lineWidth.
          for (int removed = 0; removed < size - index; removed++)
          {
            this.cells.remove(size - removed - 1);
            Rect rect = this.rects.remove(size - removed - 1);
            if (rect != null) {
              this.lineWidth -= rect.width();
            }
          }
        }
      }
    }
    
    public int getLineWidth()
    {
      return this.lineWidth;
    }
    
    public int getOffset()
    {
      return this.offset;
    }
    
    public void setOffset(int offset)
    {
      this.offset = offset;
    }
    
    public int getCellCount()
    {
      int count;
      // Returns the smaller of the two list sizes, or 0 before the first addCell.
      if ((this.cells != null) && (this.rects != null))
      {
        count = this.cells.size();
        int rectCount = this.rects.size();
        if (count >= rectCount) {
          count = rectCount;
        }
      }
      else
      {
        count = 0;
      }
      return count;
    }
  }
  
  public static abstract interface OnCellClickListener
  {
    public abstract void onCellClick(TextCell cell, View view);
    
    public abstract boolean onCellOperate(View view, CellTextView.OnTextOperater operater);
  }
  
  public static abstract interface OnSideDrawableClickListener
  {
    public abstract void onSideDrawableClick(Drawable drawable, int key);
  }
  
  /**
   * Pairs a drawable with its key and a copy of its bounds taken at creation, which layout,
   * drawing and hit testing use.
   */
  class SideDrawable
  {
    Drawable drawable;
    int key;
    Rect bounds;
    
    public SideDrawable(Drawable drawable, int key)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
      this.drawable = drawable;
      this.key = key;
      this.bounds = drawable.copyBounds();
    }
    
    @Override
    public boolean equals(Object other)
    {
      // Two side drawables are equal when their keys match, whatever drawables they hold.
      boolean equal = true;
      if (this != other)
      {
        if ((other != null) && ((other instanceof SideDrawable)))
        {
          if (this.key != ((SideDrawable)other).key) {
            equal = false;
          }
        }
        else
        {
          equal = false;
        }
      }
      return equal;
    }
  }
}
