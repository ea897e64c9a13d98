/*
 * Hosts a floating menu above a CopyableTextView and lets the user drag the two ends of its text
 * selection. Each touch goes first to a TouchAnalizer, which calls onBehavior for drags and
 * slashes. A drag that begins near a selection end moves that end through
 * SelectableTextView.setSelectionRange, and when the range changes the menu is moved with
 * showMenuAt. dispatchDraw paints a bar and, where both copy icons exist, a handle icon at each
 * end, over the children. targetView is the shared state: showMenuAt sets it, hideMenu clears it,
 * and drawing and dragging do nothing while it is null.
 */
package com.syteria.widget.copyabletextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.component.SelectableTextView;
import com.syteria.widget.textwidget.touchbehavior.TouchAnalizer;
import com.syteria.widget.textwidget.touchbehavior.TouchBehaviorListener;
import com.tencent.mobileqq.utils.ViewUtils;

import java.lang.reflect.Field;

import mqq.app.MobileQQ;

import unnamed.ShowMenuTask;

public class FloatMenuRelativeLayout extends RelativeLayout implements TouchBehaviorListener
{
  /**
   * Menu supplied by the current target view. It is re-parented into this layout on each
   * showMenuAt, and touches that land inside it do not end the selection.
   */
  private View menuView;
  /**
   * Text view whose selection is drawn and dragged; null when no menu is shown.
   */
  private CopyableTextView targetView;
  private float density;
  private TouchAnalizer touchAnalizer = new TouchAnalizer();

  /**
   * Public entry used by MenuDelegateImpl. x and y are relative to view, because showMenuAt adds
   * view's offset inside this layout.
   */
  public static void showMenuFrom(FloatMenuRelativeLayout layout, float x, float y, String text, CopyableTextView view)
  {
    layout.showMenuAt(x, y, text, view);
  }

  public static void hideMenuFrom(FloatMenuRelativeLayout layout, CopyableTextView view)
  {
    layout.hideMenu(view);
  }

  public FloatMenuRelativeLayout(Context context)
  {
    super(context);
    initTouch(context);
  }

  public FloatMenuRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initTouch(context);
  }

  public FloatMenuRelativeLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    initTouch(context);
  }

  private void initTouch(Context context)
  {
    // Platform levels up to 4 register the single-drag behaviour; later levels register the plain
    // drag.
    if (Build.VERSION.SDK_INT <= 4)
      this.touchAnalizer.setListener(TouchAnalizer.BehaviorType.SINGLE_DRAG, this);
    else
      this.touchAnalizer.setListener(TouchAnalizer.BehaviorType.DRAG, this);
    this.touchAnalizer.setListener(TouchAnalizer.BehaviorType.SLASH, this);
    // Cached once so dp sizes can be turned into pixels on every draw and touch.
    this.density = getContext().getResources().getDisplayMetrics().density;
  }

  protected void dispatchDraw(Canvas canvas)
  {
    // Children are drawn first so the bars and handles land on top of the text.
    super.dispatchDraw(canvas);
    // Any failure while measuring or drawing the overlay is swallowed, so this frame keeps only
    // the children.
    try
    {
      if (this.targetView != null)
      {
        SelectableTextView textView = this.targetView.getSelectableTextView();
        if ((textView.isSelecting()) && (textView.getLayout() != null))
        {
          int[] position = new int[2];
          // Target view's offset inside this layout. It is added to every layout coordinate so
          // positions measured in the text are painted in this layout's space.
          ViewUtils.getRelativePosition(this.targetView, this, position);
          Layout layout = textView.getLayout();
          // Half the bar width in pixels, rounded up: at density 2 it is 1.5 * 2 + 0.5 = 3.5, so
          // each bar is 7 px wide.
          float handleHalfWidth = (float)(1.5D * this.density + 0.5D);
          int selStart = textView.getSelStart();
          int selEnd = textView.getSelEnd();
          int startLine = layout.getLineForOffset(selStart);
          // selEnd is exclusive, so selEnd - 1 is the last selected character. endX adds that
          // character's measured width so the end bar sits after it.
          int endLine = layout.getLineForOffset(selEnd - 1);
          int paddingLeft = textView.getPaddingLeft();
          int paddingTop = textView.getPaddingTop();
          float startX = layout.getPrimaryHorizontal(selStart) + textView.getLeft() + paddingLeft + position[0];
          float endX = layout.getPrimaryHorizontal(selEnd - 1) + position[0] + textView.getPaint().measureText(textView.getText(), selEnd - 1, selEnd) + textView.getLeft() + paddingLeft;
          int lineBottom = layout.getLineBottom(startLine);
          float startBottom = textView.getTop() + lineBottom + paddingTop + position[1];
          float endBottom = textView.getTop() + layout.getLineBottom(endLine) + paddingTop + position[1];
          // Ascent is negative and descent positive, so this is minus the line's height. For
          // ascent -30 and descent 8 it is -38.
          float lineHeight = layout.getLineAscent(startLine) - layout.getLineDescent(startLine);
          Paint paint = new Paint();
          paint.setColor(this.targetView.getHighlightColor());
          // With startBottom 100 and lineHeight -38 the bar spans y 62 to 100, the full height of
          // the first selected line.
          canvas.drawRect(startX - handleHalfWidth, startBottom + lineHeight, startX + handleHalfWidth, startBottom, paint);
          canvas.drawRect(endX - handleHalfWidth, endBottom + lineHeight, endX + handleHalfWidth, endBottom, paint);
          Drawable leftHandle = this.targetView.createCopyIcon();
          Drawable rightHandle = this.targetView.createCopyIconAlt();
          // Icons are drawn only when both exist. The bars above are drawn either way.
          if ((leftHandle != null) && (rightHandle != null))
          {
            canvas.save();
            float offsetX = -1.0F * handleHalfWidth;
            float offsetY = -1.0F * lineHeight + (5.0F * this.density + 0.5F);
            // Puts the left icon's right edge just past startX, and places it above the start
            // line. At density 2, lineHeight -38 and startBottom 100, y = 100 - 38 - 10.5 = 51.5.
            canvas.translate(startX - leftHandle.getIntrinsicWidth() - offsetX, startBottom - offsetY);
            leftHandle.draw(canvas);
            // Translations add up, so this moves from the left icon's origin to the end. The net y
            // becomes endBottom - (5 * density + 0.5), near the bottom of the end line.
            canvas.translate(endX - startX - offsetX, endBottom - startBottom - lineHeight);
            rightHandle.draw(canvas);
            // Undoes both translations so later drawing on this canvas is not shifted.
            canvas.restore();
          }
        }
      }
    }
    catch (Exception e)
    {
    }
  }

  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // The analyzer sees the event first. If it consumes the event, for example during a handle
    // drag, the children never receive it.
    boolean handled = this.touchAnalizer.onTouchEvent(event);
    if (!handled)
    {
      try
      {
        // Errors thrown by children during dispatch are swallowed, and the event counts as
        // unhandled.
        handled = super.dispatchTouchEvent(event);
      }
      catch (Exception e)
      {
      }
      try
      {
        // Reads ViewGroup's private field for the child that took the touch. This runs on every
        // event the analyzer did not consume.
        Field motionTargetField = ViewGroup.class.getDeclaredField("mMotionTarget");
        motionTargetField.setAccessible(true);
        // A touch held by anything outside the menu ends the selection.
        if ((!ViewUtils.isDescendant((View)motionTargetField.get(this), this.menuView)) && (this.targetView != null))
          this.targetView.getSelectableTextView().setSelecting(false);
      }
      catch (NoSuchFieldException e)
      {
        // without the field, hit-test the menu bounds instead
        if ((this.menuView != null) && (this.menuView.getVisibility() == View.VISIBLE))
        {
          // Fallback where the field does not exist: test the event coordinates against the menu's
          // bounds.
          float x = event.getX();
          float y = event.getY();
          // Only a point strictly inside all four edges keeps the selection. A point on an edge or
          // beyond it ends the selection.
          if (((!(x > this.menuView.getLeft())) || (!(x < this.menuView.getRight())) || (!(y > this.menuView.getTop())) || (!(y < this.menuView.getBottom()))) && (this.targetView != null))
            this.targetView.getSelectableTextView().setSelecting(false);
        }
      }
      catch (Exception e)
      {
      }
    }
    // Without a target view, the selection is left as it is in both branches.
    return handled;
  }

  public boolean isSelecting()
  {
    if ((this.targetView == null) || (this.targetView.getSelectableTextView() == null))
      return false;
    return this.targetView.getSelectableTextView().isSelecting();
  }

  /**
   * Handle being dragged: -1 none, 1 selection start, 2 selection end.
   */
  private int dragHandle = -1;
  /**
   * Width of the last character on lastLine, reused until the finger moves to another line.
   */
  private float charWidth;
  private float lastLine = -1.0F;

  @Override
  public boolean onBehavior(TouchAnalizer.BehaviorType behavior, float x, float y, int state)
  {
    // The behaviours are told apart by their order in BehaviorType (2 drag, 3 single drag, 4 slash).
    int type = behavior.ordinal();
    boolean handled;
    // A slash whose state has bit 0x20 or 0x40 set is left unhandled.
    if ((type == 4) && ((state & 0x20) == 32 || (state & 0x40) == 64))
    {
      handled = false;
    }
    else if (this.targetView == null)
    {
      handled = false;
    }
    else
    {
      SelectableTextView textView = this.targetView.getSelectableTextView();
      // When there is no selection, the else branch resets the drag and returns false.
      if (textView.isSelecting())
      {
        int[] position = new int[2];
        ViewUtils.getRelativePosition(this.targetView, this, position);
        Layout layout = this.targetView.getSelectableTextView().getLayout();
        if (layout == null)
        {
          handled = false;
        }
        else
        {
          // Handle positions are rebuilt from the current range on every event, so they follow
          // each change made below.
          int selStart = textView.getSelStart();
          int selEnd = textView.getSelEnd();
          int startLine = layout.getLineForOffset(selStart);
          int endLine = layout.getLineForOffset(selEnd - 1);
          float startX = layout.getPrimaryHorizontal(selStart) + this.targetView.getPaddingLeft() + position[0];
          float endX = layout.getPrimaryHorizontal(selEnd - 1) + this.targetView.getPaddingLeft() + position[0] + textView.getPaint().measureText(textView.getText(), selEnd - 1, selEnd);
          float startBottom = layout.getLineBottom(startLine) + this.targetView.getPaddingTop() + position[1];
          float endBottom = layout.getLineBottom(endLine) + this.targetView.getPaddingTop() + position[1];
          // touchSlop is shared, static and 40 by default. It sizes the grab areas and shifts the
          // finger position upward while dragging.
          float slop = SelectableTextView.touchSlop;
          // State 0 picks a handle. Every other state moves the handle already picked.
          if (state == 0)
          {
            // pick the handle under the finger, if any
            if ((Math.abs(x - startX) < SelectableTextView.touchSlop) && (Math.abs(y - startBottom) < SelectableTextView.touchSlop))
            {
              // Start handle: within 40 px of startX and of startBottom, so y from startBottom -
              // 40 to startBottom + 40.
              this.dragHandle = 1;
              handled = true;
            }
            else if ((Math.abs(x - endX) < SelectableTextView.touchSlop) && (Math.abs(y - endBottom - slop - SelectableTextView.touchSlop / 2.0F) < SelectableTextView.touchSlop * 3.0F / 2.0F))
            {
              // End handle: the test centres on endBottom + 60 with a half-range of 60. At the
              // default slop, y from endBottom to endBottom + 120 counts, the area below the end.
              this.dragHandle = 2;
              handled = true;
            }
            else
            {
              // No handle is under the finger, so the event is left unhandled and goes on to the
              // children.
              this.dragHandle = -1;
              this.touchAnalizer.pauseBehavior(2);
              handled = false;
            }
          }
          else if (y - position[1] - slop < 0.0F)
          {
            // A finger less than one slop below the target's top maps to no line and is ignored.
            handled = false;
          }
          else
          {
            // Reads one slop above the finger, so the line being picked stays visible above the
            // fingertip.
            int line = layout.getLineForVertical((int)(y - position[1] - slop));
            int offset = layout.getOffsetForHorizontal(line, x - position[0]);
            // On the last character of a line, the end handle takes that character once the finger
            // passes its midpoint. For a 20 px wide character, 11 px past its left edge moves
            // offset one further.
            if ((this.dragHandle == 2) && (offset == layout.getLineEnd(line) - 1))
            {
              if (line != this.lastLine)
              {
                // Character width is cached per line.
                this.charWidth = textView.getPaint().measureText(textView.getText(), offset, offset + 1);
                this.lastLine = line;
              }
              if (x - position[0] - layout.getPrimaryHorizontal(offset) > this.charWidth / 2.0F)
                offset++;
            }
            boolean changed = false;
            // Dragging the start past the end swaps the roles: the old end becomes the new start,
            // and the end handle is dragged from then on. Start therefore never exceeds end.
            if (this.dragHandle == 1)
            {
              if (offset < selEnd)
              {
                changed = textView.setSelectionRange(offset, selEnd);
              }
              else if (offset > selEnd)
              {
                changed = textView.setSelectionRange(selEnd, offset);
                this.dragHandle = 2;
              }
              else
              {
                changed = false;
              }
              handled = true;
            }
            else if (this.dragHandle == 2)
            {
              // Mirror case: the end dragged before the start becomes the new start. Offset equal
              // to selStart changes nothing.
              if (offset < selStart)
              {
                changed = textView.setSelectionRange(offset, selStart);
                this.dragHandle = 1;
              }
              else if (offset > selStart)
              {
                changed = textView.setSelectionRange(selStart, offset);
              }
              handled = true;
            }
            else if (state == 2)
            {
              // With no handle picked, state 2 clears the drag.
              this.dragHandle = -1;
              handled = false;
            }
            else
            {
              handled = false;
            }
            // The menu moves only when setSelectionRange reports a change.
            if (changed)
            {
              // x and y are computed relative to the target, since showMenuAt adds the target's
              // offset back. A selection over several lines centres the menu across this layout. A
              // single line centres it between the two handles. y is the top of the start line.
              if (endLine != startLine)
                showMenuAt((getRight() - getLeft()) / 2, layout.getLineAscent(startLine) + startBottom - layout.getLineDescent(startLine) - position[1], null, this.targetView);
              else
                showMenuAt((startX + endX) / 2.0F - position[0], layout.getLineAscent(startLine) + startBottom - layout.getLineDescent(startLine) - position[1], null, this.targetView);
            }
          }
        }
      }
      else
      {
        // Selection ended elsewhere: drop the handle and pause both drag kinds.
        this.dragHandle = -1;
        this.touchAnalizer.pauseBehavior(2);
        this.touchAnalizer.pauseBehavior(3);
        handled = false;
      }
    }
    return handled;
  }

  private void showMenuAt(float x, float y, String text, CopyableTextView view)
  {
    // Sets the shared target that dispatchDraw and onBehavior read.
    this.targetView = view;
    attachMenuView(view);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.menuView.getLayoutParams();
    int[] position = new int[2];
    ViewUtils.getRelativePosition(view, this, position);
    // Menu size comes from two dimension resources; the same pair sizes the view in
    // attachMenuView.
    int menuWidth = getResources().getDimensionPixelSize(2131232319);
    int menuHeight = getResources().getDimensionPixelSize(2131232320);
    // Centres the menu on x. If it would overflow the right edge, it is pulled back so its right
    // side meets this layout's right side.
    layoutParams.leftMargin = (int)x + position[0] - menuWidth / 2;
    if (getWidth() - layoutParams.leftMargin < menuWidth)
      layoutParams.leftMargin = (getWidth() - menuWidth);
    // About 10 dp upward. At density 2 it is -19.5, so the menu's bottom sits about 19 px above y.
    float offsetY = getContext().getResources().getDisplayMetrics().density * -10.0F + 0.5F;
    layoutParams.topMargin = (int)(position[1] + y + offsetY - menuHeight);
    this.menuView.setLayoutParams(layoutParams);
    this.menuView.setVisibility(View.VISIBLE);
    // Once the menu has a measured size, placement is done. Before its first measure, a
    // ShowMenuTask with the same arguments is posted to run after the current pass.
    if ((this.menuView.getMeasuredHeight() != 0) && (this.menuView.getMeasuredWidth() != 0))
      return;
    post(new ShowMenuTask(this, x, y, text, view));
  }

  private void hideMenu(CopyableTextView view)
  {
    // view is not used: hiding always clears the target, which stops the overlay and handle
    // dragging.
    this.targetView = null;
    if (this.menuView != null)
      this.menuView.setVisibility(View.GONE);
  }

  private void attachMenuView(CopyableTextView view)
  {
    // A view can have only one parent, so the menu is detached from wherever it is before being
    // added here at the fixed menu size.
    this.menuView = view.getOrCreateMenuView();
    if (this.menuView.getParent() != null)
      ((ViewGroup)this.menuView.getParent()).removeView(this.menuView);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(2131232319), getResources().getDimensionPixelSize(2131232320));
    addView(this.menuView, layoutParams);
  }

  /**
   * Bridges a SelectableTextView's menu callbacks to this layout. hostView must be assigned before
   * any callback, because showMenuAt reads the view it is given.
   */
  class MenuDelegateImpl
    implements SelectableTextView.MenuDelegate
  {
    CopyableTextView hostView;

    MenuDelegateImpl()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }

    @Override
    public void onShowMenu(float x, float y, String text)
    {
      FloatMenuRelativeLayout.showMenuFrom(FloatMenuRelativeLayout.this, x, y, text, this.hostView);
    }

    @Override
    public void onHideMenu()
    {
      FloatMenuRelativeLayout.this.hideMenu(this.hostView);
    }
  }
}
