package com.syteria.feed.ui.component;

public abstract interface CustomUrlSpan$OnCustomUrlClickListener
{
  /**
   * Receives the span's url first and its display text second.
   */
  public abstract void onCustomUrlClick(String paramString1, String paramString2);
}
