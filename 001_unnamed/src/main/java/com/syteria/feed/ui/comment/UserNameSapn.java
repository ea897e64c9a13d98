package com.syteria.feed.ui.comment;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class UserNameSapn extends ClickableSpan
{
  private int color;
  private OnUserNameClickListener listener;
  private String text;

  public UserNameSapn(String text, int color, OnUserNameClickListener listener)
  {
    // Class-verification hook
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.text = text;
    this.color = color;
    this.listener = listener;
  }

  public void onClick(View view)
  {
    // Clicks are dropped when the name is null or empty or no listener is set.
    if ((!TextUtils.isEmpty(this.text)) && (this.listener != null))
      this.listener.onUserNameClick(this.text);
  }

  public void updateDrawState(TextPaint paramTextPaint)
  {
    // Any colour is applied, opaque ones (negative as an int, e.g. 0xFF000000) too; Integer.MIN_VALUE
    // (RichTextParser's "no colour") leaves the paint's colour unchanged.
    if (this.color != Integer.MIN_VALUE)
      paramTextPaint.setColor(this.color);
    // The underline is always removed, even when the colour is left as is.
    paramTextPaint.setUnderlineText(false);
  }

  public static abstract interface OnUserNameClickListener
  {
    public abstract void onUserNameClick(String paramString);
  }
}
