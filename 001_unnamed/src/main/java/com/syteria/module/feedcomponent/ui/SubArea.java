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
   /** Told when the area is long clicked; null for none. */
   protected ViewArea.OnAreaLongClickedListener longClickListener;
   protected boolean pressed = false;
   /** Set when the area's content changed and it has to be measured and drawn again. */
   public boolean dirty = false;
   /** Area type code, one of ViewArea's AREA_TYPE_* values; -1 until a subclass sets it. */
   protected int areaType = -1;
   /** Size of the content, as the last measure left it. */
   protected int width;
   protected int height;
   /** Width limit handed down by the shell; -1 means no limit. */
   protected int maxWidth = -1;
   protected int maxLines = -1;
   /** What a click on this area hands to the listeners. */
   protected Object data;
   /** Space the area wants above it in its row (icons aligned with the nickname). */
   protected int marginTop;

   public void invalidate() {
      // A missing or collected shell makes this a no-op.
      if(this.shellRef != null) {
         SubAreaShell shell = (SubAreaShell)this.shellRef.get();
         if(shell != null) {
            shell.invalidate();
         }
      }

   }

   public void requestLayout() {
      if(this.shellRef != null) {
         SubAreaShell shell = (SubAreaShell)this.shellRef.get();
         if(shell != null) {
            shell.requestLayout();
         }
      }

   }

   public void setOnAreaLongClickedListener(ViewArea.OnAreaLongClickedListener listener) {
      // Kept for a later long click on the area.
      this.longClickListener = listener;

   }

   public void bindShell(SubAreaShell shell) {
      this.shellRef = new WeakReference(shell);
   }

   public int getOrder() {
      return this.order;
   }

   public void reset() {
   }

   public boolean canLongClick() {
      return false;
   }

   /**
    * Touch in the area's own coordinates. Subclasses override this or one of the two names below;
    * the base passes the event on along onTouchEvent, handleTouch, dispatchTouch.
    */
   public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean intercepted) {
      return handleTouch(event, shell, intercepted);
   }

   public boolean handleTouch(MotionEvent event, SubAreaShell shell, boolean intercepted) {
      return dispatchTouch(event, shell, intercepted);
   }

   /** The end of the chain: an area that handles no touch refuses it. */
   public boolean dispatchTouch(MotionEvent event, SubAreaShell shell, boolean intercepted) {
      return false;
   }

   /** Called after the area was marked dirty and its shell told; relayout and redraw follow. */
   public void onAreaUpdated() {
      this.dirty = false;
      requestLayout();
      invalidate();
   }

   @Override
   public int getType() {
      return this.areaType;
   }

   @Override
   public void setType(int type) {
      this.areaType = type;
   }

   /** The area's width; areas write getWidth or getAreaWidth. */
   @Override
   public int getWidth() {
      return getAreaWidth();
   }

   public int getAreaWidth() {
      return this.width;
   }

   /** The area's height; areas write getHeight or getAreaHeight. */
   @Override
   public int getHeight() {
      return getAreaHeight();
   }

   public int getAreaHeight() {
      return this.height;
   }

   /** Height of the drawn content (without the area's own padding). */
   public int getContentHeight() {
      return getHeight();
   }

   /** Measures the area in the space given; areas write measure or onMeasure. */
   @Override
   public void measure(int width, int height) {
      onMeasure(width, height);
   }

   /** Keeps the given size (limited to maxWidth); areas with their own layout override this. */
   public void onMeasure(int width, int height) {
      int oldW = this.width;
      int oldH = this.height;
      if (this.maxWidth > 0 && width > this.maxWidth) {
         width = this.maxWidth;
      }
      if (width >= 0) {
         this.width = width;
      }
      if (height >= 0) {
         this.height = height;
      }
      // An area that knows its own size says so through computeWidth and computeHeight.
      int wanted = computeWidth();
      if (wanted > 0) {
         this.width = wanted;
      }
      wanted = computeHeight();
      if (wanted > 0) {
         this.height = wanted;
      }
      if (oldW != this.width || oldH != this.height) {
         onSizeChanged(this.width, this.height);
      }
   }

   /** A tag the area carries for its owner; null unless the area keeps one. */
   public Object getTag() {
      return null;
   }

   /** The width the area wants whatever space it is given; 0 for none (it takes the given width). */
   public int computeWidth() {
      return 0;
   }

   /** The height the area wants whatever space it is given; 0 for none (it takes the given height). */
   public int computeHeight() {
      return 0;
   }

   /** Told when measuring changed the area's size. */
   public void onSizeChanged(int width, int height) {
   }

   /** The press ends without a click (the touch left the area or was cancelled). */
   public void cancelPress() {
      onDeselect();
      resetTouch();
   }

   /** Told when the area stops showing as pressed without a click; areas with a pressed look drop it here. */
   public void onDeselect() {
   }

   /** Top of the area's content inside its shell (offsetY; 0 unless the area sets it). */
   public int getTop() {
      return offsetY;
   }

   /** How far an icon area draws its content below the line it sits on; 0 for none. */
   public int getOffset() {
      return 0;
   }

   /** The space an icon area keeps before itself on its line; 0 for none. */
   public int getMargin() {
      return 0;
   }

   public void resetTouch() {
      resetState();
   }

   public void resetState() {
      this.pressed = false;
      this.longClickTriggered = false;
   }

   /** What a click on the area hands on; areas write getData or getClickedData. */
   public Object getClickedData() {
      return getData();
   }

   /** Draws the area; areas write draw, drawContent or drawArea. */
   public boolean drawArea(Canvas canvas, Paint paint) {
      return false;
   }

   @Override
   public Object getData() {
      return this.data;
   }

   public void setData(Object data) {
      this.data = data;
   }

   /**
    * A drawable loaded off the main thread arrives (message 8 of the feed handler) with the
    * request id and slot it was asked for. Areas that load pictures override this; the base
    * area loads none.
    */
   public void onDrawableLoaded(int requestId, int index, AreaDataHolder holder) {
   }

   /** The holder of a delivered drawable goes back to its pool; the base area pools none. */
   public void recycle(AreaDataHolder holder) {
   }

   /** Drops the shell link; subclasses free their drawables too. */
   @Override
   public void release() {
      this.shellRef = null;
      this.pressed = false;
      this.longClickTriggered = false;
   }

   public void setMaxWidth(int maxWidth) {
      this.maxWidth = maxWidth;
   }

   /** The width the area may use for its content; the base takes it as the width limit. */
   public void setAvailableWidth(int width) {
      setMaxWidth(width);
   }

   public void setMaxLines(int maxLines) {
      this.maxLines = maxLines;
   }

   public int getMarginTop() {
      return this.marginTop;
   }

   public void setMarginTop(int marginTop) {
      this.marginTop = marginTop;
   }

   /** Lays the area out in the given width; the base keeps the size as measure does. */
   public void layout(int width, int height) {
      measure(width, height);
   }

   public void setPressed(boolean pressed) {
      this.pressed = pressed;
   }

   public boolean isPressed() {
      return this.pressed;
   }

   public void postInvalidate() {
      handler.sendMessage(Message.obtain(handler, MSG_INVALIDATE, this));
   }

   /** Redraws the area after the delay (an animation's next frame), on the main thread. */
   public void invalidateDelayed(long delayMillis) {
      handler.sendMessageDelayed(Message.obtain(handler, MSG_INVALIDATE, this), delayMillis);
   }

   public void postRelayout() {
      handler.sendMessage(Message.obtain(handler, MSG_RELAYOUT, this));
   }

   public boolean isLongClickTriggered() {
      return this.longClickTriggered;
   }

   public void setLongClickTrig(boolean longClickTriggered) {
      this.longClickTriggered = longClickTriggered;
   }

   /*
    * What a text layout asks of the area that hosts it (the text areas implement TextLayoutBase
    * with these): the long-press state, the view the area is drawn in, a relayout of its cells.
    */
   public boolean isLongClickTrig() {
      return this.longClickTriggered;
   }

   /** The view the area's shell is drawn in; null while the area is not in a shell. */
   public android.view.View getView() {
      SubAreaShell shell = this.shellRef == null ? null : (SubAreaShell) this.shellRef.get();
      return shell == null ? null : shell.getHostView();
   }

   /** The cells changed (a picture of a cell arrived): measure and draw the area again. */
   public void updateLayout() {
      this.dirty = true;
      requestLayout();
      invalidate();
   }

   /**
    * A drawn area takes its cells from its text as a whole; a single cell handed in (a matcher's
    * picture) only calls for a new layout, and clearing drops nothing the text does not hold.
    */
   public void addCell(com.syteria.proxy.feedcomponent.adapter.text.TextCell cell) {
      updateLayout();
   }

   public void clearCells() {
      updateLayout();
   }

   public Object getInfo() {
      return null;
   }

   public Object getPayload() {
      return null;
   }

   public void setPayload(Object payload) {
   }

   public void setOffset(int offset) {
   }

   /** Draws the area; true when it wants to be drawn again (an animation still running). */
   public boolean draw(Canvas canvas, Paint paint) {
      return this.drawContent(canvas, paint);
   }

   /** Draws the content; areas override this or draw. True asks to be drawn again. */
   public boolean drawContent(Canvas canvas, Paint paint) {
      return drawArea(canvas, paint);
   }
}
