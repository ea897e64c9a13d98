/*
 * A clickable text span that reports its URL and display text to a listener when tapped. It draws
 * in a fixed colour once setTextColor has been called, and otherwise uses ClickableSpan's default
 * link style.
 */
package com.syteria.feed.ui.component;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomUrlSpan extends ClickableSpan
{
  private OnCustomUrlClickListener clickListener;
  /**
   * Integer.MIN_VALUE marks "no colour set". Passing that exact value to setTextColor brings back
   * the default style.
   */
  private int textColor = -2147483648;
  private String text;
  private String url;

  public CustomUrlSpan(String url, String text, OnCustomUrlClickListener clickListener)
  {
    this.url = url;
    this.text = text;
    this.clickListener = clickListener;
  }

  @Override
  public void onClick(View view)
  {
    // With no listener, a tap does nothing.
    if (this.clickListener != null)
      this.clickListener.onCustomUrlClick(this.url, this.text);
  }

  public void setTextColor(int textColor)
  {
    this.textColor = textColor;
  }

  @Override
  public void updateDrawState(TextPaint paramTextPaint)
  {
    if (this.textColor != -2147483648)
    {
      paramTextPaint.setColor(this.textColor);
      return;
    }
    super.updateDrawState(paramTextPaint);
  }

public abstract interface OnCustomUrlClickListener
{
  public abstract void onCustomUrlClick(String paramString1, String paramString2);
}
}
