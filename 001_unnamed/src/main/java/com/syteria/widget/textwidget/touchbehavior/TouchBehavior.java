/*
 * Base class for touch behaviors. A subclass maps each event to a result code in processEvent, and
 * handleTouch turns that code into whether the event was handled. On code 2 it asks the analizer
 * to judge, and on 1 or any unknown code it suspends the behavior. A suspended behavior ignores
 * events until the next down.
 */
package com.syteria.widget.textwidget.touchbehavior;

import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public abstract class TouchBehavior
{
  /**
   * Result codes returned by processEvent; handleTouch treats 3 and 5 as handled, and 0 and 4 as
   * not handled without suspending.
   */
  public static final int RESULT_ACCEPT = 5;
  public static final int RESULT_CONSUME = 3;
  public static final int RESULT_JUDGE = 2;
  public static final int RESULT_NONE = 0;
  public static final int RESULT_REJECT = 4;
  public static final int RESULT_SUSPEND = 1;
  protected TouchAnalizer analizer;
  /**
   * Behavior type passed to the analizer; subclasses set 0, 2 or 4 in their constructors.
   */
  protected int eventType;
  protected TouchBehaviorEventJudger judger;
  private boolean suspended;

  public TouchBehavior(TouchAnalizer analizer)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
    this.analizer = analizer;
  }

  public void suspend()
  {
    this.suspended = true;
  }

  /** Starts over: the behavior takes the next event as the start of a gesture. */
  public void reset()
  {
    this.suspended = false;
  }

  public void setJudger(TouchBehaviorEventJudger judger)
  {
    this.judger = judger;
  }

  public boolean handleTouch(MotionEvent paramMotionEvent)
  {
    boolean handled = false;
    if (this.suspended)
    {
      // A suspended behavior waits for the next down event
      if (paramMotionEvent.getAction() != MotionEvent.ACTION_DOWN)
        return handled;
      this.suspended = false;
    }
    int i = processEvent(paramMotionEvent);
    if (i != 0)
    {
      if (i == 1)
        this.suspended = true;
      else if (i == 2)
        handled = this.analizer.judgeBehavior(this.eventType, paramMotionEvent.getX(), paramMotionEvent.getY());
      else if (i == 3)
        handled = true;
      else if (i != 4)
      {
        if (i == 5)
          handled = true;
        else
          this.suspended = true;
      }
    }
    return handled;
  }

  public abstract int processEvent(MotionEvent paramMotionEvent);

  public static abstract interface TouchBehaviorEventJudger
  {
    /**
     * SingleClickBehavior uses the return value directly as its result code.
     */
    public abstract int judge(int paramInt1, float paramFloat1, float paramFloat2, int paramInt2);
  }
}
