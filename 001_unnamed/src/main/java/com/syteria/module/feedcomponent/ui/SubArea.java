package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

import unnamed.SubAreaHandler;

/**
 * Base for drawable parts of a feed view; the shell is held weakly, so a part never keeps its view
 * alive.
 */
public abstract class SubArea implements ViewArea {
   private static final int MSG_INVALIDATE = 100;
   public static final long DEFAULT_DELAY = 600L;
   private static final int MSG_RELAYOUT = 101;
   /**
    * Bound to the main looper, so posted invalidate and relayout run on the UI thread from any
    * caller.
    */
   protected static Handler handler = new SubAreaHandler(Looper.getMainLooper());
   protected int order = -1;
   protected int offsetX;
   protected int offsetY;
   public WeakReference shellRef = null;
   public boolean longClickTriggered = false;
   protected boolean pressed = false;

   public void invalidate() {
      // A missing or collected shell makes this a no-op.
      if(this.shellRef != null) {
         ViewShell shell = (ViewShell)this.shellRef.get();
         if(shell != null) {
            shell.invalidate();
         }
      }

   }

   public void requestLayout() {
      if(this.shellRef != null) {
         ViewShell shell = (ViewShell)this.shellRef.get();
         if(shell != null) {
            shell.requestLayout();
         }
      }

   }

   public void setOnAreaLongClickedListener(ViewArea.OnAreaLongClickedListener listener) {
      if(listener != null) {
         // Calls the listener at once, rather than storing it for a later long click.
         listener.onAreaLongClicked(this);
      }

   }

   public void bindShell(SubAreaShell shell) {
      this.shellRef = new WeakReference(shell);
   }

   @Override
   public int getOrder() {
      return this.order;
   }

   public void reset() {
   }

   public boolean canLongClick() {
      return false;
   }

   public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean intercepted) {
      return false;
   }

   public void setPressed(boolean pressed) {
      this.pressed = pressed;
   }

   public boolean isPressed() {
      return this.pressed;
   }

   public void postInvalidate() {
      // Message code 100 is MSG_INVALIDATE; 101 below is MSG_RELAYOUT.
      handler.sendMessage(Message.obtain(handler, 100, this));
   }

   public void postRelayout() {
      handler.sendMessage(Message.obtain(handler, 101, this));
   }

   public boolean isLongClickTriggered() {
      return this.longClickTriggered;
   }

   public void setLongClickTrig(boolean longClickTriggered) {
      this.longClickTriggered = longClickTriggered;
   }

   @Override
   public Object getInfo() {
      return null;
   }

   public Object getPayload() {
      return null;
   }

   public void setPayload(Object payload) {
   }

   @Override
   public void setOffset(int offset) {
   }

   public void draw(Canvas canvas, Paint paint) {
      this.drawContent(canvas, paint);
   }

   public abstract boolean drawContent(Canvas canvas, Paint paint);
}
