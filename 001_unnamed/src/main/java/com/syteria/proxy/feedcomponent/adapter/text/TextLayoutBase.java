package com.syteria.proxy.feedcomponent.adapter.text;

import android.view.View;

/**
 * TextCellParser passes this to EmoMatcher and NetImageMatcher and accepts null in its place.
 */
public abstract interface TextLayoutBase
{
  public abstract void addCell(TextCell cell);
  
  public abstract void clearCells();
  
  public abstract boolean isLongClickTrig();
  
  public abstract void updateLayout();
  
  public abstract void invalidate();
  
  public abstract boolean isPressed();
  
  public abstract void postInvalidate();
  
  public abstract void requestLayout();
  
  public abstract void setLongClickTrig(boolean longClickTrig);
  
  public abstract void setPressed(boolean pressed);

  /** The view the text is drawn in, for posting layout and redraw requests; may be null. */
  public abstract View getView();

  /** A click on one cell, after the layout has handled the fold toggle. */
  public abstract void onCellClick(TextCell cell);

  /** Starts the long-press timer once a finger is down on the text. */
  public abstract void postLongClickCheck();
}
