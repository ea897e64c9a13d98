package com.syteria.proxy.feedcomponent.adapter.text;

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
}
