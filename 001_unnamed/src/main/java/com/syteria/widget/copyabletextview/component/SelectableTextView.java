/*
 * Text view that keeps its own selection range and paints it as a merged highlight behind the
 * text. Taps, double taps and long presses go to a TouchAnalizer, which calls onBehavior. A single
 * tap either ends the current selection or, where no clickable span is under the finger, sends a
 * message to a Handler stored on the parent CopyableTextView. The range is changed from outside
 * through setSelectionRange and setSelecting. Menu show and hide requests go out through a
 * MenuDelegate.
 */
package com.syteria.widget.copyabletextview.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncRichTextView;
import com.syteria.widget.copyabletextview.CopyableTextView;
import com.syteria.widget.textwidget.touchbehavior.TouchAnalizer;
import com.syteria.widget.textwidget.touchbehavior.TouchBehaviorListener;

import mqq.app.MobileQQ;

public class SelectableTextView extends AsyncRichTextView
  implements TouchBehaviorListener
{
  /**
   * Shared with FloatMenuRelativeLayout, which sizes its handle grab areas and finger offset from
   * it.
   */
  public static float touchSlop = 40.0F;
  private boolean selecting;
  /**
   * Start offset, inclusive; selectionEnd is exclusive.
   */
  private int selectionStart;
  private int selectionEnd;
  private MenuDelegate menuDelegate;
  private MultiRectFrameDrawable frameDrawable;
  private Rect highlightRect;
  private int highlightColor = -2763307;
  private TouchAnalizer touchAnalizer = new TouchAnalizer();

  public SelectableTextView(Context context)
  {
    super(context);
    init(context, null);
  }

  public SelectableTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  public SelectableTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    this.touchAnalizer.setListener(TouchAnalizer.BehaviorType.DOUBLE_CLICK, this);
    this.touchAnalizer.setListener(TouchAnalizer.BehaviorType.SINGLE_CLICK, this);
    this.touchAnalizer.setListener(TouchAnalizer.BehaviorType.LONG_CLICK, this);
    setHighLightColor(this.highlightColor);
    // Removes the background so only the selection highlight and the text are painted.
    setBackgroundDrawable(null);
  }

  protected boolean getDefaultEditable()
  {
    return false;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    return super.onTouchEvent(event);
  }

  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // The analyzer gets the event first. The normal TextView dispatch runs only if it declines the
    // event.
    boolean handled = this.touchAnalizer.onTouchEvent(event);
    if (handled)
      return handled;
    return super.dispatchTouchEvent(event);
  }

  protected void onDraw(Canvas canvas)
  {
    // The highlight is drawn before super.onDraw so the text appears over it.
    if (this.selecting)
    {
      Layout layout = getLayout();
      int start = this.selectionStart;
      int end = this.selectionEnd;
      int startLine = layout.getLineForOffset(start);
      // The highlight rectangles of the last draw are cleared, so only the current range is
      // painted.
      int endLine = layout.getLineForOffset(end);
      int paddingLeft = getPaddingLeft();
      int paddingTop = getPaddingTop();
      if (this.frameDrawable == null)
        this.frameDrawable = new MultiRectFrameDrawable(this.highlightColor);
      this.frameDrawable.clearRects();
      for (int line = startLine; line <= endLine; line++)
      {
        // The first line starts at the selection start; later lines start at their left edge. The
        // last line ends at the selection end; earlier lines end at their right edge.
        int left = line == startLine ? (int)layout.getPrimaryHorizontal(start) : (int)layout.getLineLeft(line);
        int right = line == endLine ? (int)layout.getPrimaryHorizontal(end) : (int)layout.getLineRight(line);
        if (this.highlightRect == null)
          this.highlightRect = new Rect();
        // Top is bottom - descent + ascent, the top of the glyphs. For bottom 100, descent 8 and
        // ascent -30, the rect spans y 62 to 100.
        this.highlightRect.set(left + paddingLeft, layout.getLineBottom(line) - layout.getLineDescent(line) + layout.getLineAscent(line) + paddingTop, right + paddingLeft, layout.getLineBottom(line) + paddingTop);
        // addRect copies the rect, so one Rect object can be reused across lines.
        this.frameDrawable.addRect(this.highlightRect);
      }
      this.frameDrawable.draw(canvas);
    }
    super.onDraw(canvas);
  }

  @Override
  public boolean onBehavior(TouchAnalizer.BehaviorType behavior, float x, float y, int state)
  {
    // The behaviours are told apart by their order in BehaviorType (0 single click, 1 double, 6 long).
    int type = behavior.ordinal();
    boolean handled = false;
    switch (type)
    {
    case 0:
      // A tap while selecting only ends the selection and hides the menu.
      if (this.selecting)
      {
        this.selecting = false;
        setSelectionRange(0, 0);
        notifyHideMenu();
        handled = true;
        break;
      }
      try
      {
        Layout layout = getLayout();
        float textX = x - getTotalPaddingLeft();
        float textY = y - getTotalPaddingTop();
        float scrolledX = textX + getScrollX();
        // Maps the tap into text coordinates by removing padding and adding scroll, then takes the
        // character offset at that point.
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int)(textY + getScrollY())), scrolledX);
        // Taps on a clickable span are left for the span's own handling.
        if (((Spannable)getText()).getSpans(offset, offset, ClickableSpan.class).length == 0)
        {
          CopyableTextView parent = (CopyableTextView)getParent();
          if (parent != null)
          {
            int id = parent.getId();
            Handler handler = (Handler)parent.getTag();
            if ((id > 0) && (handler != null))
            {
              // the parent's id packs (itemIndex + 1) * 10000 + replyPos + 1
              int itemIndex = id / 10000 - 1;
              // For id 30005: itemIndex = 3 - 1 = 2 and replyPos = 30005 - 30000 - 1 = 4.
              int replyPos = id - (itemIndex + 1) * 10000 - 1;
              if ((itemIndex >= 0) && (replyPos >= 0))
              {
                Message message = Message.obtain();
                message.what = 152;
                message.arg1 = itemIndex;
                Bundle bundle = new Bundle();
                bundle.putString("REPLY_POS", String.valueOf(replyPos));
                message.setData(bundle);
                handler.sendMessage(message);
                handled = true;
                break;
              }
            }
          }
        }
        // Double and long clicks reach the default branch and are also reported unhandled.
        handled = false;
        break;
      }
      catch (Exception e)
      {
        // Failures such as a missing layout, text that is not Spannable or a parent of another
        // type count as unhandled.
        break;
      }
    default:
      break;
    }
    return handled;
  }

  private void notifyHideMenu()
  {
    if (this.menuDelegate != null)
      this.menuDelegate.onHideMenu();
  }

  private void notifyShowMenu(float x, float y)
  {
    if (this.menuDelegate != null)
      this.menuDelegate.onShowMenu(x, y, null);
  }

  public void setMenuDelegate(MenuDelegate menuDelegate)
  {
    this.menuDelegate = menuDelegate;
  }

  public void setSelecting(boolean selecting)
  {
    this.selecting = selecting;
    // Posts the redraw, so this can be called off the UI thread.
    postInvalidate();
  }

  /**
   * Clamps to the text, then stores the range. The return value says whether it changed. For text
   * of length 10, (12, 15) becomes (9, 10). No redraw is requested here.
   */
  public boolean setSelectionRange(int start, int end)
  {
    if (start >= getText().length())
      start = -1 + getText().length();
    if (end >= getText().length())
      end = getText().length();
    boolean changed;
    if ((this.selectionStart == start) && (this.selectionEnd == end))
    {
      changed = false;
    }
    else
    {
      this.selectionStart = start;
      this.selectionEnd = end;
      changed = true;
    }
    return changed;
  }

  public int getSelStart()
  {
    return this.selectionStart;
  }

  public int getSelEnd()
  {
    return this.selectionEnd;
  }

  public void setHighLightColor(int color)
  {
    this.highlightColor = color;
    super.setHighlightColor(color);
  }

  public boolean isSelecting()
  {
    return this.selecting;
  }

  /**
   * Receives show and hide requests for the floating menu.
   * FloatMenuRelativeLayout.MenuDelegateImpl forwards them to that layout.
   */
  public static abstract interface MenuDelegate
  {
    public abstract void onShowMenu(float x, float y, String text);

    public abstract void onHideMenu();
  }
}
