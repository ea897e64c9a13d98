/*
 * A frame layout that can refuse child removal, and that turns a mostly horizontal rightward swipe
 * into a back gesture inside pad-style activities. onInterceptTouchEvent watches down and move
 * events and claims the gesture once a move passes the slop. onTouchEvent then shifts the window's
 * decor view for a top-level activity, or scrolls the last child for an embedded one, as the
 * finger moves. On release it either finishes the activity or snaps back. startScrolling and
 * stopScrolling tell the owning activity when a drag begins or ends, and touch state lives in
 * shared fields that each down event resets.
 */
package com.tencent.mobileqq.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mobileqq.activity.QQBasePluginActivity;
import com.tencent.mobileqq.app.BaseActivity;

import mqq.app.BasePadActivity;
import mqq.app.MyFragment;

public class NotRemoveFrameLayout extends FrameLayout
{
  /**
   * Same action string as the intent broadcast in onInterceptTouchEvent on each move while
   * dragging.
   */
  public static final String DRAG_ACTION = "com.tencent.minihd.qq.action.drag";
  /**
   * The three thresholds are in dp and are multiplied by density before use: the slop for one move
   * step, the minimum total distance, and the minimum speed in dp per second for a fling.
   */
  private static final int DRAG_SLOP = 3;
  private static final int MIN_DRAG_DISTANCE = 25;
  private static final int MIN_FLING_SPEED = 400;
  private final int LEFT_DIRECTION = 0;
  private final int NO_DIRECTION = -1;
  private final int RIGHT_DIRECTION = 1;
  private float deltaX;
  private float deltaY;
  private float density = 0.0F;
  /**
   * Direction of the last move step that reached the slop: 1 right, 0 left, -1 none since the down
   * event.
   */
  private int dragDirection = -1;
  private boolean dragging = false;
  /**
   * True when the context is an activity with no parent activity; such a layout moves the whole
   * window instead of its last child.
   */
  private boolean isRootActivity = false;
  private float lastX;
  private float lastY;
  private float offsetY;
  /**
   * While set, removeView ignores requests; addView on another layout clears it on this layout's
   * behalf.
   */
  public boolean removeBlocked;
  private float startX;
  private float startY;
  private float totalDeltaX;
  /**
   * Time of the down event in milliseconds, used on release to compute the swipe speed.
   */
  private long upTime = 0L;

  public NotRemoveFrameLayout(Context context)
  {
    super(context);
    this.density = getResources().getDisplayMetrics().density;
    this.isRootActivity = (context instanceof Activity) && (((Activity)context).getParent() == null);
  }

  public NotRemoveFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.density = getResources().getDisplayMetrics().density;
    this.isRootActivity = (context instanceof Activity) && (((Activity)context).getParent() == null);
  }

  public void removeView(View view)
  {
    // Removal by view is skipped while blocked; this class overrides no other ViewGroup removal
    // method.
    if (!this.removeBlocked)
      super.removeView(view);
  }

  public void addView(View view)
  {
    // Detaching first matters because the framework rejects adding a view that still has a parent.
    // Clearing removeBlocked on an old NotRemoveFrameLayout parent lets that removal go through,
    // and the flag stays cleared afterwards.
    if (view.getParent() != null)
    {
      ViewGroup parent = (ViewGroup)view.getParent();
      if ((parent instanceof NotRemoveFrameLayout))
        ((NotRemoveFrameLayout)parent).removeBlocked = false;
      parent.removeView(view);
    }
    super.addView(view);
  }

  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    boolean intercept = true;
    // Without a drag-capable context the default intercept logic runs unchanged.
    if (!canStartDrag())
    {
      intercept = super.onInterceptTouchEvent(event);
    }
    else
    {
      switch (event.getAction())
      {
      // ACTION_DOWN records the start point and time and clears all per-gesture state; since
      // dragging is reset, the down event itself is not intercepted.
      case 0:
        this.upTime = System.currentTimeMillis();
        this.dragging = false;
        this.startX = event.getX();
        this.lastX = this.startX;
        this.startY = event.getY();
        this.lastY = this.startY;
        this.offsetY = 0.0F;
        this.totalDeltaX = 0.0F;
        this.dragDirection = -1;
        break;
      // ACTION_MOVE deltas are per event, measured from the previous move and not from the start.
      case 2:
        this.deltaX = (event.getX() - this.lastX);
        this.deltaY = (event.getY() - this.lastY);
        this.lastX = event.getX();
        this.lastY = event.getY();
        // a mostly horizontal move past the slop starts the drag
        if ((this.dragging) || ((Math.abs(this.deltaX) >= 3.0F * this.density) && (Math.abs(this.deltaY / this.deltaX) <= 1.0F)))
        {
          // Example at density 2: a step needs |dx| >= 6 px with |dy| <= |dx|, so (8, 5) starts a
          // drag while (8, 9) does not. Once dragging, every later move broadcasts again and calls
          // startScrolling again.
          this.dragging = true;
          getContext().sendBroadcast(new Intent("com.tencent.minihd.qq.action.drag"));
          startScrolling();
        }
        break;
      default:
        break;
      }
      // Returning true from here on routes the rest of the gesture to onTouchEvent.
      if (!this.dragging)
        intercept = super.onInterceptTouchEvent(event);
    }
    return intercept;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = true;
    // The context is cast to BasePadActivity only when it is one; otherwise no drag is possible.
    BasePadActivity padActivity = isPadActivity() ? (BasePadActivity)getContext() : null;
    // Item count that decides whether content may move: child views for a top-level activity or
    // when there is no pad activity, otherwise the activity's real fragment count.
    int count = (this.isRootActivity || padActivity == null) ? getChildCount() : padActivity.getRealFragmentCount();
    // Only a gesture already claimed as a drag is handled here; anything else goes to FrameLayout.
    if ((canStartDrag()) && (this.dragging))
    {
      switch (event.getAction())
      {
      case 0:
        this.upTime = System.currentTimeMillis();
        this.dragging = false;
        this.startX = event.getX();
        this.lastX = this.startX;
        this.startY = event.getY();
        this.lastY = this.startY;
        this.offsetY = 0.0F;
        this.totalDeltaX = 0.0F;
        this.dragDirection = -1;
        break;
      case 1:
        if (this.dragging)
        {
          // Speed in px per second, from the net horizontal travel and the time since the down
          // event.
          long elapsed = System.currentTimeMillis() - this.upTime;
          float speed = this.totalDeltaX * 1000.0F / elapsed;
          View target;
          if (this.isRootActivity)
            target = ((Activity)getContext()).getWindow().getDecorView();
          else
            target = getChildAt(getChildCount() - 1);
          boolean towardRight = this.dragDirection == 1;
          // Example at width 1000 and density 2: finishing needs 200 px of travel, or at least 50
          // px at 800 px/s or more. So 60 px in 50 ms (1200 px/s) finishes, while 60 px in 200 ms
          // (300 px/s) springs back. The last slop-sized step must also have been rightward.
          boolean farEnough = this.totalDeltaX >= target.getWidth() / 5;
          boolean fastEnough = (this.totalDeltaX >= 25.0F * this.density) && (speed >= 400.0F * this.density);
          if ((towardRight) && ((farEnough) || (fastEnough)))
          {
            // A top-level activity finishes itself; an embedded one finishes the pad activity of
            // its top fragment. Any exception raised there is only printed.
            try
            {
              (this.isRootActivity ? (Activity)getContext() : ((MyFragment)padActivity.getTopFragment()).getBasePadAct()).finish();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
          else
          {
            // Snap back by undoing the window translation or the child's scroll, then tell the
            // activity the drag ended.
            if (this.isRootActivity)
              target.setTranslationX(0.0F);
            else
              target.scrollTo(0, 0);
            stopScrolling();
          }
        }
        this.offsetY = 0.0F;
        this.totalDeltaX = 0.0F;
        break;
      case 2:
        this.deltaX = (event.getX() - this.lastX);
        this.deltaY = (event.getY() - this.lastY);
        this.lastX = event.getX();
        this.lastY = event.getY();
        if (this.deltaX != 0.0F)
        {
          int direction;
          if (this.deltaX > 0.0F)
            direction = 1;
          else
            direction = 0;
          // totalDeltaX is signed, so moving back left reduces the travel used to decide on
          // finishing.
          this.totalDeltaX += this.deltaX;
          // Jitter below the slop does not flip the direction.
          if ((this.dragDirection != direction) && (Math.abs(this.deltaX) >= 3.0F * this.density))
            this.dragDirection = direction;
          boolean portrait = getResources().getConfiguration().orientation == 1;
          // An embedded layout moves content only when exactly one item is counted, and never when
          // it has that one id in landscape.
          if ((!this.isRootActivity) && ((count != 1) || ((getId() == 2131302158) && (!portrait))))
            break;
          if (this.isRootActivity)
          {
            View decorView = ((Activity)getContext()).getWindow().getDecorView();
            // Leftward moves are applied only while the window stays at or right of its resting
            // place.
            if ((this.dragDirection == 1) || ((this.dragDirection == 0) && (decorView.getTranslationX() + this.deltaX >= 0.0F)))
              decorView.setTranslationX(this.totalDeltaX);
            break;
          }
          View child = getChildAt(getChildCount() - 1);
          // Scrolling by -deltaX makes scrollX negative, which shows the child shifted right; for
          // example, deltaX 10 gives scrollX -10. Leftward moves stop once scrollX would go above
          // 0.
          if ((this.dragDirection == 1) || ((this.dragDirection == 0) && (child.getScrollX() - this.deltaX <= 0.0F)))
            child.scrollBy((int)-this.deltaX, 0);
        }
        break;
      default:
        break;
      }
    }
    else
    {
      handled = super.onTouchEvent(event);
    }
    return handled;
  }

  private void startScrolling()
  {
    // Each of the two activity types is checked on its own. A top-level activity is told directly;
    // an embedded one is told only when it holds exactly one real fragment, and then through that
    // fragment's pad activity if that is of the same type.
    if ((getContext() instanceof BaseActivity))
    {
      BaseActivity baseActivity = (BaseActivity)getContext();
      if (baseActivity.getParent() == null)
      {
        baseActivity.startScroll();
      }
      else if (baseActivity.getRealFragmentCount() == 1)
      {
        MyFragment topFragment = (MyFragment)baseActivity.getTopFragment();
        if (topFragment != null)
        {
          BasePadActivity topActivity = topFragment.getBasePadAct();
          if ((topActivity instanceof BaseActivity))
            ((BaseActivity)topActivity).startScroll();
        }
      }
    }
    if ((getContext() instanceof QQBasePluginActivity))
    {
      QQBasePluginActivity pluginActivity = (QQBasePluginActivity)getContext();
      if (pluginActivity.getParent() == null)
      {
        pluginActivity.startDragScroll();
      }
      else if (pluginActivity.getRealFragmentCount() == 1)
      {
        MyFragment topFragment = (MyFragment)pluginActivity.getTopFragment();
        if (topFragment != null)
        {
          BasePadActivity topActivity = topFragment.getBasePadAct();
          if ((topActivity instanceof QQBasePluginActivity))
            ((QQBasePluginActivity)topActivity).startDragScroll();
        }
      }
    }
  }

  private void stopScrolling()
  {
    // Mirrors startScrolling with the matching end call, under the same rules for top-level and
    // embedded activities.
    if ((getContext() instanceof BaseActivity))
    {
      BaseActivity baseActivity = (BaseActivity)getContext();
      if (baseActivity.getParent() == null)
      {
        baseActivity.endScroll();
      }
      else if (baseActivity.getRealFragmentCount() == 1)
      {
        MyFragment topFragment = (MyFragment)baseActivity.getTopFragment();
        if (topFragment != null)
        {
          BasePadActivity topActivity = topFragment.getBasePadAct();
          if ((topActivity instanceof BaseActivity))
            ((BaseActivity)topActivity).endScroll();
        }
      }
    }
    if ((getContext() instanceof QQBasePluginActivity))
    {
      QQBasePluginActivity pluginActivity = (QQBasePluginActivity)getContext();
      if (pluginActivity.getParent() == null)
      {
        pluginActivity.endDragScroll();
      }
      else if (pluginActivity.getRealFragmentCount() == 1)
      {
        MyFragment topFragment = (MyFragment)pluginActivity.getTopFragment();
        if (topFragment != null)
        {
          BasePadActivity topActivity = topFragment.getBasePadAct();
          if ((topActivity instanceof QQBasePluginActivity))
            ((QQBasePluginActivity)topActivity).endDragScroll();
        }
      }
    }
  }

  public void onConfigurationChanged(Configuration configuration)
  {
    // A configuration change during a drag puts the content back at rest and sends the end
    // notification, so nothing is left half moved.
    if ((isPadActivity()) && (this.dragging))
    {
      if (this.isRootActivity)
        ((Activity)getContext()).getWindow().getDecorView().setTranslationX(0.0F);
      else
        getChildAt(getChildCount() - 1).scrollTo(0, 0);
      stopScrolling();
      this.offsetY = 0.0F;
      this.totalDeltaX = 0.0F;
      this.dragDirection = -1;
    }
  }

  private boolean canStartDrag()
  {
    boolean canStart = false;
    // Only pad activities support the gesture; any other context gives false.
    if (isPadActivity())
    {
      BasePadActivity padActivity = (BasePadActivity)getContext();
      if (this.isRootActivity)
      {
        int childCount = getChildCount();
        boolean modalWindow = padActivity.isModeleWindow();
        boolean dragEnabled = (padActivity instanceof BaseActivity) ? ((BaseActivity)padActivity).canDrag()
            : (padActivity instanceof QQBasePluginActivity) ? ((QQBasePluginActivity)padActivity).canDragBack() : false;
        // A top-level activity needs at least one child, must not be a modal window, and must
        // allow dragging itself; an activity of neither type never drags.
        canStart = (childCount > 0) && (!modalWindow) && (dragEnabled);
      }
      else
      {
        int fragmentCount = padActivity.getRealFragmentCount();
        Fragment topFragment;
        BasePadActivity topActivity;
        boolean canDrag;
        // With exactly one fragment whose pad activity is a BaseActivity, that activity decides;
        // in every other case this check allows the drag.
        if ((fragmentCount == 1) && ((topFragment = padActivity.getTopFragment()) instanceof MyFragment)
            && ((topActivity = ((MyFragment)topFragment).getBasePadAct()) instanceof BaseActivity))
          canDrag = ((BaseActivity)topActivity).canDrag();
        else
          canDrag = true;
        // At least one real fragment is still required, and a layout with that one id is excluded.
        canStart = (canDrag) && (fragmentCount > 0) && (getId() != 2131297931);
      }
    }
    return canStart;
  }

  private boolean isPadActivity()
  {
    // canStartDrag depends on this, so a context that is not a BasePadActivity never starts a
    // drag.
    return getContext() instanceof BasePadActivity;
  }
}
