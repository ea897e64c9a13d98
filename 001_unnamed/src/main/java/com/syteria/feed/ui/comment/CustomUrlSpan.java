/*
 * A clickable text span that carries a URL and its display text and passes both to a listener on
 * tap; until setColor is called, it draws with the normal link style.
 */
package com.syteria.feed.ui.comment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CustomUrlSpan extends ClickableSpan
{
  private int color;
  private OnCustomUrlClickListener listener;
  private String text;
  private String url;

  public CustomUrlSpan(String url, String text, OnCustomUrlClickListener listener)
  {
    // Class-verification hook
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // Integer.MIN_VALUE means no colour has been chosen; updateDrawState then falls back to
    // ClickableSpan's link colour and underline.
    this.color = -2147483648;
    this.url = url;
    this.text = text;
    this.listener = listener;
  }

  public void onClick(View view)
  {
    // With no listener, a tap does nothing.
    if (this.listener != null)
      this.listener.onCustomUrlClick(this.url, this.text);
  }

  public void setColor(int color)
  {
    this.color = color;
  }

  public void updateDrawState(TextPaint paramTextPaint)
  {
    if (this.color != -2147483648)
    {
      // A chosen colour replaces only the paint colour; super is skipped, so no underline is
      // applied.
      paramTextPaint.setColor(this.color);
      return;
    }
    super.updateDrawState(paramTextPaint);
  }

  public static abstract interface OnCustomUrlClickListener
  {
    public abstract void onCustomUrlClick(String paramString1, String paramString2);
  }
}
